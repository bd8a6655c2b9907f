/*
 * Holds a customer's nullable id, names and remaining balance as a Double.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CustomerDto(
    val id: Int?,
    val name: String?,
    val username: String?,
    @SerializedName("remaining_balance") val remainingBalance: Double?,
)
