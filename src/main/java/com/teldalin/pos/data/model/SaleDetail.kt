/*
 * One sale's header values plus its SaleLine list; data-class equality and copy cover every field,
 * lines included.
 */
package com.teldalin.pos.data.model

data class SaleDetail(
    val id: Int,
    val reference: String,
    val dateTime: String,
    val customerId: Int,
    val customerName: String,
    val warehouseId: Int,
    val warehouseName: String,
    val cashier: String,
    val total: Double,
    val paid: Double,
    val taxRate: Double,
    val discount: Double,
    val isReturned: Boolean,
    val lines: List<SaleLine>
)
