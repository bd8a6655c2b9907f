/*
 * Holds one product's attributes, with every field nullable so that absent values stay null rather
 * than failing.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2
import z3.n_2

data class ProductAttrs(
    val name: String?,
    val code: String?,
    @b_2("product_price") val productPrice: Double?,
    @b_2("sale_unit") val saleUnit: Int?,
    @b_2("product_category_id") val categoryId: Int?,
    @b_2("product_category_name") val categoryName: String?,
    @b_2("order_tax") val orderTax: Double?,
    @b_2("tax_type") val taxType: Int?,
    @b_2("barcode_symbol") val barcodeSymbol: Int?,
    val images: n_2? = null,
    val stock: n_2? = null
)
