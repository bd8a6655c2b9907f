/*
 * Repository accessors that call the api with fixed null or 0 arguments.
 */
package app.catalog

suspend fun StoreRepository.getTaxRates(): ApiResponse = api.getTaxRates(null)

suspend fun StoreRepository.getStoreInfo(): ApiResponse = api.getStoreInfo(0)

suspend fun StoreRepository.getProducts(): ApiResponse = api.getProducts()

suspend fun StoreRepository.getPrinters(): ApiResponse = api.getPrinters(0)
