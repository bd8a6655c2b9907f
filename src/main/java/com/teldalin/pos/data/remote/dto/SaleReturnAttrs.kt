/*
 * Holds a sale return's fields, all nullable, so any absent value arrives as null.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Return lines reuse SaleItemDto under the sale_return_items key.
 */
data class SaleReturnAttrs(
    val date: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("reference_code") val referenceCode: String?,
    @SerializedName("sale_id") val saleId: Int?,
    @SerializedName("customer_name") val customerName: String?,
    @SerializedName("warehouse_name") val warehouseName: String?,
    @SerializedName("grand_total") val grandTotal: Double?,
    @SerializedName("sale_return_items") val items: List<SaleItemDto>?
)
