/*
 * Holds one sale's header figures, payment details and line items, with multi-word fields tagged
 * by b_2 snake_case keys.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

/**
 * Callers must supply date, ids, grandTotal, receivedAmount, paidAmount and both lists; tax,
 * discount and shipping default to 0.0 and the integer codes to 1.
 */
data class SaleRequest(
    val date: String,
    @b_2("customer_id") val customerId: Int,
    @b_2("warehouse_id") val warehouseId: Int,
    @b_2("tax_rate") val taxRate: Double = 0.0,
    @b_2("tax_amount") val taxAmount: Double = 0.0,
    val discount: Double = 0.0,
    @b_2("discount_type") val discountType: Int = 1,
    @b_2("discount_value") val discountValue: Double = 0.0,
    val shipping: Double = 0.0,
    @b_2("grand_total") val grandTotal: Double,
    @b_2("received_amount") val receivedAmount: Double,
    @b_2("paid_amount") val paidAmount: Double,
    @b_2("payment_type") val paymentType: Int = 1,
    val status: Int = 1,
    @b_2("payment_status") val paymentStatus: Int = 1,
    @b_2("payment_details") val paymentDetails: List<PaymentDetailReq>,
    @b_2("sale_items") val saleItems: List<SaleItemReq>,
    @b_2("price_check") val priceCheck: Int = 1
)
