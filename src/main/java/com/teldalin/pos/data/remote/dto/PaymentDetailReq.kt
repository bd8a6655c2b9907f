/*
 * One payment entry: an amount, with the payment type defaulting to a PaymentTypeValue built with
 * no arguments.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PaymentDetailReq(
    val amount: Double,
    @SerializedName("payment_type") val paymentType: PaymentTypeValue = PaymentTypeValue(),
)
