/*
 * Describes one sale line item that Gson writes into a request body under the server's snake_case
 * keys.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Tax and discount default to type 1 with value 0.0 when built in Kotlin, and saleUnit is the only
 * nullable field.
 */
data class SaleItemReq(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_price") val productPrice: Double,
    @SerializedName("warehouse_id") val warehouseId: Int,
    @SerializedName("tax_type") val taxType: Int = 1,
    @SerializedName("tax_value") val taxValue: Double = 0.0,
    @SerializedName("discount_type") val discountType: Int = 1,
    @SerializedName("discount_value") val discountValue: Double = 0.0,
    @SerializedName("sale_unit") val saleUnit: Int?,
    val quantity: Double
)
