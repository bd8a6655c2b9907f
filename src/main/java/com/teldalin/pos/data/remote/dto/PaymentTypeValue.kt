/*
 * Pairs a payment type code with its label, defaulting to 1 and "Cash".
 */
package com.teldalin.pos.data.remote.dto

data class PaymentTypeValue(
    val value: Int = 1,
    val label: String = "Cash"
)
