/*
 * Holds a product category's numeric id and display name as an immutable value.
 */
package com.teldalin.pos.data.model

data class Category(val id: Int, val name: String)
