/*
 * Wraps login data with a message, and either may be absent.
 */
package com.teldalin.pos.data.remote.dto

data class LoginEnvelope(val data: LoginData?, val message: String?)
