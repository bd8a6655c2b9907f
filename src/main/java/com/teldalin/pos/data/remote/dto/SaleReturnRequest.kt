/*
 * Builds the body that records a sale return: the ids, the header totals, an optional note and the
 * returned line items.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class SaleReturnRequest(
  val date: String,
  @b_2("sale_id") val saleId: Int,
  @b_2("customer_id") val customerId: Int,
  @b_2("warehouse_id") val warehouseId: Int,
  @b_2("tax_rate") val taxRate: Double,
  @b_2("tax_amount") val taxAmount: Double = 0.0,
  val discount: Double,
  val shipping: Double = 0.0,
  @b_2("grand_total") val grandTotal: Double,
  @b_2("paid_amount") val paidAmount: Double,
  @b_2("payment_type") val paymentType: Int = 1,
  val note: String?,
  val status: Int = 1,
  @b_2("sale_return_items") val items: List<SaleReturnItemReq>,
)
