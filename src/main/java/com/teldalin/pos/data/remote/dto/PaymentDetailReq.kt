/*
 * One payment entry: an amount, with the payment type defaulting to a PaymentTypeValue built with
 * no arguments.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class PaymentDetailReq(
    val amount: Double,
    @b_2("payment_type") val paymentType: PaymentTypeValue = PaymentTypeValue(),
)
