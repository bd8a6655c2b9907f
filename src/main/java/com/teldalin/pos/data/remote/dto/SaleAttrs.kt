/*
 * Holds a sale's reference code, grand total and date, with the date kept as a raw String.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class SaleAttrs(
    @b_2("reference_code") val referenceCode: String?,
    @b_2("grand_total") val grandTotal: Double?,
    val date: String?
)
