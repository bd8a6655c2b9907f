/*
 * A sub-account record in which every field may be null, including deleted and current card.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SubAccountDto(
  val id: Int?,
  val name: String?,
  val username: String?,
  val phone: String?,
  val deleted: Int?,
  @SerializedName("current_card") val currentCard: String?,
)
