/*
 * Holds a warehouse's numeric id and display name as an immutable value.
 */
package com.teldalin.pos.data.model

data class Warehouse(val id: Int, val name: String)
