/*
 * Describes one returned product line: price, tax, discount and quantity.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * saleUnit alone may be null; quantity is a Double, so fractional amounts fit.
 */
data class SaleReturnItemReq(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("product_price") val productPrice: Double,
    @SerializedName("tax_type") val taxType: Int,
    @SerializedName("tax_value") val taxValue: Double,
    @SerializedName("discount_type") val discountType: Int,
    @SerializedName("discount_value") val discountValue: Double,
    @SerializedName("sale_unit") val saleUnit: Int?,
    val quantity: Double
)
