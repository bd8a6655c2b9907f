/*
 * Holds the sale and sale-return totals for a range as nullable Doubles rather than Ints.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RangeTotalsDto(
    @SerializedName("all_sales_count") val sales: Double?,
    @SerializedName("all_sale_return_count") val returns: Double?
)
