/*
 * Login credentials: the language code defaults to "en" and the client to "cashier_app" unless the
 * caller passes other values.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    val email: String,
    val password: String,
    @SerializedName("language_code") val languageCode: String = "en",
    val client: String = "cashier_app",
)
