/*
 * Holds the sale and sale-return totals for a range as nullable Doubles rather than Ints.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class RangeTotalsDto(
    @b_2("all_sales_count") val sales: Double?,
    @b_2("all_sale_return_count") val returns: Double?
)
