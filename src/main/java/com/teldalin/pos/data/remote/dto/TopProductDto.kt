/*
 * A product summary row with name, quantity, total and sale unit, each of which may be null.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class TopProductDto(
  val name: String?,
  @b_2("total_quantity") val quantity: Double?,
  @b_2("grand_total") val total: Double?,
  @b_2("sale_unit") val unit: String?,
)
