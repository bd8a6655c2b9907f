/*
 * Builds a catalog snapshot: it reads the version, runs settings sync, warehouse and category
 * loads concurrently, then loads each warehouse's products concurrently. The first Err from
 * warehouses, categories or products is returned as the result; errorMessage is the text of a call
 * that fails without one of its own.
 */
package app.catalog

import core.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CatalogSync(private val errorMessage: String) {
    suspend fun CoroutineScope.sync(): SaleResult<SessionToken> {
        val versionResult = apiCall(errorMessage) { ViewUtils.api.fetchCatalogVersion() }
        // A failed version fetch is not fatal; catalogVersion just stays null.
        val catalogVersion = (versionResult as? SaleSuccess)?.value?.data?.version

        val detailsDeferred =
            async { CatalogCache.posRepository.syncStoreSettings(ViewUtils.prefs, errorMessage) }
        val whDeferred = async { CatalogCache.posRepository.getWarehouses(errorMessage) }
        val categoriesDeferred = async { RepositoryCallRunner(errorMessage)() }

        val warehousesResult = whDeferred.await()
        val warehouses = when (warehousesResult) {
            is SaleSuccess -> warehousesResult.value
            is Err -> return Err(warehousesResult.message, warehousesResult.code)
        }

        val categoriesResult = categoriesDeferred.await()
        val categories = when (categoriesResult) {
            is SaleSuccess -> categoriesResult.value
            is Err -> return Err(categoriesResult.message, categoriesResult.code)
        }
        // The settings result is ignored, but awaiting here makes it finish before product pages
        // load.
        detailsDeferred.await()

        val productDeferreds = warehouses.map { warehouse ->
            warehouse to async { CatalogCache.posRepository.getProductsPage(warehouse.id, errorMessage) }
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

        return SaleSuccess(SessionToken(CatalogCache.buildCacheKey(), catalogVersion, System.currentTimeMillis(), warehouses, categories, products))
    }
}

/** The catalog snapshot ([errorMessage] for a failed call): CatalogSync run in its own scope. */
suspend fun StoreRepository.fetchCatalog(errorMessage: String): SaleResult<SessionToken> =
    coroutineScope { with(CatalogSync(errorMessage)) { sync() } }

/** The server's catalog version, as the raw response. */
suspend fun StoreRepository.getCatalogVersion() = api.fetchCatalogVersion()
