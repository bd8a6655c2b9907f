/*
 * Holds one sale line item parsed from JSON by Gson, with snake_case keys mapped onto camelCase
 * properties.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

/**
 * Every property is nullable, so a key missing from the response leaves that property null.
 */
data class SaleItemDto(
    @SerializedName("product_id") val productId: Int?,
    @SerializedName("product_price") val productPrice: Double?,
    val quantity: Double?,
    @SerializedName("sub_total") val subTotal: Double?,
    @SerializedName("tax_type") val taxType: Int?,
    @SerializedName("tax_value") val taxValue: Double?,
    @SerializedName("discount_type") val discountType: Int?,
    @SerializedName("discount_value") val discountValue: Double?,
    @SerializedName("sale_unit") val saleUnit: JsonElement?,
    val product: ProductLite?
)
