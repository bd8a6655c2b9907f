/*
 * Holds one product's attributes, with every field nullable so that absent values stay null rather
 * than failing.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class ProductAttrs(
    val name: String?,
    val code: String?,
    @SerializedName("product_price") val productPrice: Double?,
    @SerializedName("sale_unit") val saleUnit: Int?,
    @SerializedName("product_category_id") val categoryId: Int?,
    @SerializedName("product_category_name") val categoryName: String?,
    @SerializedName("order_tax") val orderTax: Double?,
    @SerializedName("tax_type") val taxType: Int?,
    @SerializedName("barcode_symbol") val barcodeSymbol: Int?,
    val images: JsonElement? = null,
    val stock: JsonElement? = null
)
