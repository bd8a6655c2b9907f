/*
 * A lighter sale record than SaleDetail, without lines, payments, tax or discount.
 */
package com.teldalin.pos.data.model

data class SaleSummary(
    val id: Int,
    val reference: String,
    val dateTime: String,
    val customerName: String,
    val warehouseName: String,
    val total: Double,
    val isReturned: Boolean
)
