/*
 * Holds a sale return's fields, all nullable, so any absent value arrives as null.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

/**
 * Return lines reuse SaleItemDto under the sale_return_items key.
 */
data class SaleReturnAttrs(
    val date: String?,
    @b_2("created_at") val createdAt: String?,
    @b_2("reference_code") val referenceCode: String?,
    @b_2("sale_id") val saleId: Int?,
    @b_2("customer_name") val customerName: String?,
    @b_2("warehouse_name") val warehouseName: String?,
    @b_2("grand_total") val grandTotal: Double?,
    @b_2("sale_return_items") val items: List<SaleItemDto>?
)
