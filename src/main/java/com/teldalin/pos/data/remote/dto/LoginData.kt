/*
 * Login result with a token, a user, one roles string and a permissions list, all nullable.
 */
package com.teldalin.pos.data.remote.dto

data class LoginData(
    val token: String?,
    val user: UserDto?,
    val roles: String?,
    val permissions: List<String>?,
)
