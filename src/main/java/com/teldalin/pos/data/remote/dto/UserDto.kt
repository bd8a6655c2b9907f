/*
 * Nullable user record that derives a single display name.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class UserDto(
    val id: Int?,
    @b_2("first_name") val firstName: String?,
    @b_2("last_name") val lastName: String?,
    val name: String?,
    val email: String?,
    @b_2("store_name") val storeName: String?
) {
    /**
     * Falls back from name to joined first and last names, then email, then an empty string.
     */
    fun getDisplayName(): String {
        return when {
            !name.isNullOrBlank() -> name
            !firstName.isNullOrBlank() -> listOfNotNull(firstName, lastName).joinToString(" ").trim()
            else -> email ?: ""
        }
    }
}
