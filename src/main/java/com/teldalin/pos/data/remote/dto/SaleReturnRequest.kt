/*
 * Builds the body that records a sale return: the ids, the header totals, an optional note and the
 * returned line items.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SaleReturnRequest(
  val date: String,
  @SerializedName("sale_id") val saleId: Int,
  @SerializedName("customer_id") val customerId: Int,
  @SerializedName("warehouse_id") val warehouseId: Int,
  @SerializedName("tax_rate") val taxRate: Double,
  @SerializedName("tax_amount") val taxAmount: Double = 0.0,
  val discount: Double,
  val shipping: Double = 0.0,
  @SerializedName("grand_total") val grandTotal: Double,
  @SerializedName("paid_amount") val paidAmount: Double,
  @SerializedName("payment_type") val paymentType: Int = 1,
  val note: String?,
  val status: Int = 1,
  @SerializedName("sale_return_items") val items: List<SaleReturnItemReq>,
)
