/*
 * Login credentials: the language code defaults to "en" and the client to "cashier_app" unless the
 * caller passes other values.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class LoginRequest(
    val email: String,
    val password: String,
    @b_2("language_code") val languageCode: String = "en",
    val client: String = "cashier_app",
)
