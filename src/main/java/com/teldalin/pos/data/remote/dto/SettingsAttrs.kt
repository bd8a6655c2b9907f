/*
 * Store name and currency display settings, all nullable, with the currency-side flag typed as a
 * String.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class SettingsAttrs(
  @b_2("currency_symbol") val currencySymbol: String?,
  @b_2("is_currency_right") val isCurrencyRight: String?,
  @b_2("store_name") val storeName: String?,
)
