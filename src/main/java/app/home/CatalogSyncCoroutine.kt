/*
 * Feeds catalog state into a CatalogStateCollector for the fragment, suspending while collecting.
 */
package app.home

import app.catalog.CatalogCache
import storage.CatalogStateCollector

suspend fun syncCatalog(host: HomeFragment): Unit {
    CatalogCache.catalogState.collect(CatalogStateCollector(2, host))
}
