/*
 * Pairs a nullable product id with its ProductAttrs, which may itself be null.
 */
package com.teldalin.pos.data.remote.dto

data class ProductRes(
    val id: Int?,
    val attributes: ProductAttrs?
)
