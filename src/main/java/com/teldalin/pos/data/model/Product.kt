/*
 * A serializable product record held by CartItem. Warehouse, stock and barcode symbol have
 * defaults, so callers may omit them.
 */
package com.teldalin.pos.data.model

import java.io.Serializable

data class Product(
    val id: Int,
    val name: String,
    val code: String?,
    val price: Double,
    val saleUnit: Int?,
    val categoryId: Int?,
    val categoryName: String?,
    val taxType: Int?,
    val taxValue: Double,
    val imageUrl: String? = null,
    val warehouseId: Int = 0,
    val stock: Double = 0.0,
    val barcodeSymbol: Int = 1
) : Serializable
