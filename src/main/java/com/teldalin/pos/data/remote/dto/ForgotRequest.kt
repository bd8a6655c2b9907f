/*
 * Request body whose only content is the email address.
 */
package com.teldalin.pos.data.remote.dto

data class ForgotRequest(val email: String)
