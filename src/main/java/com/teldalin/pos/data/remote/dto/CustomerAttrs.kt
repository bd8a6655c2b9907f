/*
 * Groups nullable customer details such as name, phone, status, current card and SubAccountDto
 * entries.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2
import z3.n_2

data class CustomerAttrs(
    val name: String?,
    val username: String?,
    val phone: String?,
    val status: Int?,
    @b_2("current_card") val currentCard: String?,
    val subAccounts: List<SubAccountDto>?,
    val parent: n_2?,
)
