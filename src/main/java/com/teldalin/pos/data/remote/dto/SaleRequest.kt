/*
 * Holds one sale's header figures, payment details and line items, with multi-word fields tagged
 * by b_2 snake_case keys.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Callers must supply date, ids, grandTotal, receivedAmount, paidAmount and both lists; tax,
 * discount and shipping default to 0.0 and the integer codes to 1.
 */
data class SaleRequest(
    val date: String,
    @SerializedName("customer_id") val customerId: Int,
    @SerializedName("warehouse_id") val warehouseId: Int,
    @SerializedName("tax_rate") val taxRate: Double = 0.0,
    @SerializedName("tax_amount") val taxAmount: Double = 0.0,
    val discount: Double = 0.0,
    @SerializedName("discount_type") val discountType: Int = 1,
    @SerializedName("discount_value") val discountValue: Double = 0.0,
    val shipping: Double = 0.0,
    @SerializedName("grand_total") val grandTotal: Double,
    @SerializedName("received_amount") val receivedAmount: Double,
    @SerializedName("paid_amount") val paidAmount: Double,
    @SerializedName("payment_type") val paymentType: Int = 1,
    val status: Int = 1,
    @SerializedName("payment_status") val paymentStatus: Int = 1,
    @SerializedName("payment_details") val paymentDetails: List<PaymentDetailReq>,
    @SerializedName("sale_items") val saleItems: List<SaleItemReq>,
    @SerializedName("price_check") val priceCheck: Int = 1
)
