/*
 * Holds a catalog version string and a product count, both of which may be null.
 */
package com.teldalin.pos.data.remote.dto

data class CatalogVersionData(val version: String?, val products: Int?)
