/*
 * Pairs a nullable sale id with its nullable attributes as one listing entry.
 */
package com.teldalin.pos.data.remote.dto

data class SaleListRes(
    val id: Int?,
    val attributes: SaleListAttrs?
)
