/*
 * Holds a sale's reference code, grand total and date, with the date kept as a raw String.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SaleAttrs(
    @SerializedName("reference_code") val referenceCode: String?,
    @SerializedName("grand_total") val grandTotal: Double?,
    val date: String?
)
