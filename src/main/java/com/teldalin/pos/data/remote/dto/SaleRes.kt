/*
 * Pairs a sale id with its attributes, both nullable.
 */
package com.teldalin.pos.data.remote.dto

data class SaleRes(
    val id: Int?,
    val attributes: SaleAttrs?
)
