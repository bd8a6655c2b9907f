/*
 * Nullable user record that derives a single display name.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class UserDto(
    val id: Int?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    val name: String?,
    val email: String?,
    @SerializedName("store_name") val storeName: String?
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
