/*
 * Wraps a single nullable SaleRes in a data field, which is null when no sale is present.
 */
package com.teldalin.pos.data.remote.dto

data class SaleCreatedEnvelope(
    val data: SaleRes?
)
