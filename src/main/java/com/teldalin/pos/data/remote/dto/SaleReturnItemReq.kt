/*
 * Describes one returned product line: price, tax, discount and quantity.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

/**
 * saleUnit alone may be null; quantity is a Double, so fractional amounts fit.
 */
data class SaleReturnItemReq(
    @b_2("product_id") val productId: Int,
    @b_2("product_price") val productPrice: Double,
    @b_2("tax_type") val taxType: Int,
    @b_2("tax_value") val taxValue: Double,
    @b_2("discount_type") val discountType: Int,
    @b_2("discount_value") val discountValue: Double,
    @b_2("sale_unit") val saleUnit: Int?,
    val quantity: Double
)
