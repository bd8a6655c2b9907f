/*
 * A catalog snapshot as CatalogSync builds it and CatalogCache keeps it (in memory and as JSON in
 * pos_catalog.json): the cache key (server url | user name), the server's catalog version, when it
 * was loaded, and the warehouses, categories and each warehouse's products.
 */
package app.catalog

import com.teldalin.pos.data.model.Category
import com.teldalin.pos.data.model.Warehouse

data class SessionToken(
    @JvmField val key: String,
    @JvmField val version: String?,
    @JvmField val timestamp: Long,
    @JvmField val warehouses: List<Warehouse>,
    @JvmField val categories: List<Category>,
    @JvmField val warehouseProducts: List<WarehouseProducts>?,
)
