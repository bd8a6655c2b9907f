/*
 * Makes one repository call for the id, chosen by kind: 0 fetches the item itself, 1 fetches page
 * 1 filtered by id with filter 1, and others list related entries.
 */
package app.catalog

internal class CountFetcher(
    private val repository: StoreRepository,
    private val id: Int,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? =
        run {
            if (kind != 0) {
                if (kind != 1) {
                    repository.api.getStoreProducts(id)
                } else {
                    repository.api.getLatestSales(id)
                }
            } else {
                repository.api.getSale(id)
            }
        }
}
