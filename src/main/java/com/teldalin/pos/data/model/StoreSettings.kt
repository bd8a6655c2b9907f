/*
 * Holds the currency symbol, a placement flag and a nullable store name.
 */
package com.teldalin.pos.data.model

data class StoreSettings(
    val currencySymbol: String,
    val currencyRight: Boolean,
    val storeName: String?
)
