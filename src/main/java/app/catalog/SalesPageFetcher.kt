/*
 * Fetches one page of sales, using the sorted listing for kind 0 and the filtered listing
 * otherwise. A null range leaves both date bounds null.
 */
package app.catalog

internal class SalesPageFetcher(
    private val kind: Int,
    private val repository: StoreRepository,
    private val page: Int,
    private val search: String,
    private val range: DateRange?,
) {
    suspend operator fun invoke(): Any? =
        run {
            // Blank text becomes null, and other text is passed unchanged.
            val trimmed = if (search.isBlank()) null else search
            if (kind != 0) {
                repository.api.getSaleReturns(page, search = trimmed, from = range?.start, to = range?.end)
            } else {
                repository.api.getSales(page, 20, "-created_at", trimmed, range?.start, range?.end)
            }
        }
}
