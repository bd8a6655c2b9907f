/*
 * Store name and currency display settings, all nullable, with the currency-side flag typed as a
 * String.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SettingsAttrs(
  @SerializedName("currency_symbol") val currencySymbol: String?,
  @SerializedName("is_currency_right") val isCurrencyRight: String?,
  @SerializedName("store_name") val storeName: String?,
)
