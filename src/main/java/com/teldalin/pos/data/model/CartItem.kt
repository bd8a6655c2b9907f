/*
 * Pairs a product with a quantity, so lineTotal for 2.5 × 4 is 10.0.
 */
package com.teldalin.pos.data.model

import java.io.Serializable

data class CartItem(
    val product: Product,
    var quantity: Int = 1
) : Serializable {
    val lineTotal: Double get() = product.price * quantity
}
