/*
 * Forwards card creation and customer search to the repository's api and returns each raw
 * ApiResponse.
 */
package app.catalog

import com.teldalin.pos.data.remote.dto.AddCardRequest

suspend fun StoreRepository.addCard(customerId: Int, cardNumber: String): ApiResponse =
    api.addCard(customerId, AddCardRequest(cardNumber.trim(), customerId))

/**
 * Blank queries are sent as null, and pages hold 20 customers sorted by name.
 */
suspend fun StoreRepository.searchCustomers(page: Int, query: String): ApiResponse =
    api.getCustomers(
        page = page,
        perPage = 20,
        sortBy = "name",
        search = query.ifBlank { null },
    )
