/*
 * Repository accessor that returns the raw product list response.
 */
package app.catalog

suspend fun StoreRepository.getProducts(): ApiResponse = api.getProducts()
