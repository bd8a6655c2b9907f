/*
 * An immutable return record with total and a nullable sale id.
 */
package com.teldalin.pos.data.model

data class ReturnSummary(
    val id: Int,
    val reference: String,
    val dateTime: String,
    val customerName: String,
    val total: Double,
    val saleId: Int?
)
