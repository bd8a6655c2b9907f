/*
 * Carries one sale's attributes in a listing response: totals, customer, warehouse and user names,
 * and nested SaleItemDto lines.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * isReturn is an Int, not a Boolean, dates stay raw strings for callers to parse, and any field
 * may be null.
 */
data class SaleListAttrs(
    val date: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("reference_code") val referenceCode: String?,
    @SerializedName("is_return") val isReturn: Int?,
    @SerializedName("customer_id") val customerId: Int?,
    @SerializedName("customer_name") val customerName: String?,
    @SerializedName("warehouse_id") val warehouseId: Int?,
    @SerializedName("warehouse_name") val warehouseName: String?,
    @SerializedName("user_name") val userName: String?,
    @SerializedName("grand_total") val grandTotal: Double?,
    @SerializedName("paid_amount") val paidAmount: Double?,
    @SerializedName("tax_rate") val taxRate: Double?,
    val discount: Double?,
    @SerializedName("sale_items") val saleItems: List<SaleItemDto>?
)
