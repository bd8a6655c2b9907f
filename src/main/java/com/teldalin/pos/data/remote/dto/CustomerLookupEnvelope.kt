/*
 * Wraps a customer lookup reply with a success flag, a message and the lookup data, all nullable.
 */
package com.teldalin.pos.data.remote.dto

data class CustomerLookupEnvelope(
    val success: Boolean?,
    val message: String?,
    val data: CustomerLookupData?,
)
