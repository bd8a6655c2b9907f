/*
 * Builds a catalog snapshot for one key: it reads the version, runs settings sync, warehouse and
 * stock loads concurrently, then loads each warehouse's products concurrently. The first Err from
 * warehouses, stock or products is returned as the result.
 */
package app.catalog

import core.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CatalogSync(private val key: String) {
    suspend fun CoroutineScope.sync(): SaleResult<SessionToken> {
        val versionResult = apiCall(key) { ViewUtils.api.fetchCatalogVersion() }
        // A failed version fetch is not fatal; catalogVersion just stays null.
        val catalogVersion = (versionResult as? SaleSuccess)?.value?.data?.version

        val detailsDeferred =
            async { CatalogCache.posRepository.syncStoreSettings(ViewUtils.prefs, key) }
        val whDeferred = async { CatalogCache.posRepository.getWarehouses(key) }
        val stockDeferred = async { RepositoryCallRunner(key)() }

        val warehousesResult = whDeferred.await()
        val warehouses = when (warehousesResult) {
            is SaleSuccess -> warehousesResult.value
            is Err -> return Err(warehousesResult.message, warehousesResult.code)
        }

        val stockResult = stockDeferred.await()
        val stocks = when (stockResult) {
            is SaleSuccess -> stockResult.value
            is Err -> return Err(stockResult.message, stockResult.code)
        }
        // The settings result is ignored, but awaiting here makes it finish before product pages
        // load.
        detailsDeferred.await()

        val productDeferreds = warehouses.map { warehouse ->
            warehouse to async { CatalogCache.posRepository.getProductsPage(warehouse.id, key) }
        }

        val products = mutableListOf<WarehouseProducts>()
        for ((warehouse, productDeferred) in productDeferreds) {
            // Pages are awaited in warehouse order, so products keep that order and the earliest
            // failing warehouse decides the Err.
            when (val result = productDeferred.await()) {
                is SaleSuccess -> products.add(WarehouseProducts(warehouse.id, result.value))
                is Err -> return Err(result.message, result.code)
            }
        }

        return SaleSuccess(SessionToken(CatalogCache.buildCacheKey(), catalogVersion, System.currentTimeMillis(), warehouses, stocks, products))
    }
}

/** The catalog snapshot for [key]: CatalogSync run in its own scope. */
suspend fun StoreRepository.fetchCatalog(key: String): SaleResult<SessionToken> =
    coroutineScope { with(CatalogSync(key)) { sync() } }

/** The server's catalog version, as the raw response. */
suspend fun StoreRepository.getCatalogVersion() = api.fetchCatalogVersion()
