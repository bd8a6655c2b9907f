/*
 * Pairs a nullable id with optional NameAttr attributes for one warehouse.
 */
package com.teldalin.pos.data.remote.dto

data class WarehouseRes(
    val id: Int?,
    val attributes: NameAttr?
)
