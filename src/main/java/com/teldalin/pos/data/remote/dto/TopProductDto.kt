/*
 * A product summary row with name, quantity, total and sale unit, each of which may be null.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class TopProductDto(
  val name: String?,
  @SerializedName("total_quantity") val quantity: Double?,
  @SerializedName("grand_total") val total: Double?,
  @SerializedName("sale_unit") val unit: String?,
)
