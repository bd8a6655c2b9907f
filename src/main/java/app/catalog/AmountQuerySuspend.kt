/*
 * Queries an amount for an account, with a blank currency sent as null.
 */
package app.catalog

suspend fun StoreRepository.queryAmount(
    account: String,
    amount: Double,
    currency: String?,
): ApiResponse = api.findCustomerByCardAndAmount(account, amount, currency.takeUnless { it.isNullOrBlank() })
