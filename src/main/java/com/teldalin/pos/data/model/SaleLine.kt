/*
 * One sale line; taxType and discountType are plain Int codes, while code and saleUnit are
 * nullable.
 */
package com.teldalin.pos.data.model

data class SaleLine(
    val productId: Int,
    val name: String,
    val code: String?,
    val price: Double,
    val quantity: Int,
    val subTotal: Double,
    val taxType: Int,
    val taxValue: Double,
    val discountType: Int,
    val discountValue: Double,
    val saleUnit: Int?
)
