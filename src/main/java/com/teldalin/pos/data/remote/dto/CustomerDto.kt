/*
 * Holds a customer's nullable id, names and remaining balance as a Double.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class CustomerDto(
    val id: Int?,
    val name: String?,
    val username: String?,
    @b_2("remaining_balance") val remainingBalance: Double?,
)
