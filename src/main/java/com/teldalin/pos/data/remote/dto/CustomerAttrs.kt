/*
 * Groups nullable customer details such as name, phone, status, current card and SubAccountDto
 * entries.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class CustomerAttrs(
    val name: String?,
    val username: String?,
    val phone: String?,
    val status: Int?,
    @SerializedName("current_card") val currentCard: String?,
    val subAccounts: List<SubAccountDto>?,
    val parent: JsonElement?,
)
