/*
 * Loads one page of sales or sale returns, keeps entries whose customer name or reference contains
 * the query, and merges them into the view model's list. Both branches reduce to a triple of
 * items, a more-pages flag and an error message, so the state updates below run once for either
 * kind. Loading and refreshing flags are cleared on both outcomes.
 */
package app.reprint

import app.catalog.DateRange
import app.catalog.Err
import app.catalog.SaleSuccess
import core.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * An empty query matches every entry, and matching ignores case, so "ann" matches "Joanne".
 */
private fun matchesQuery(name: String, reference: String, query: String): Boolean =
    query.isEmpty()
        || name.contains(query, ignoreCase = true)
        || reference.contains(query, ignoreCase = true)

internal suspend fun loadReturnsPage(
    type: SummaryKind,
    viewModel: SalesListViewModel,
    page: Int,
    query: String,
    dateRange: DateRange?,
    firstPage: Boolean
) {
    val repository = ViewUtils.salesRepository
    val defaultMessage = viewModel.emptyMessage
    val loadResult: Triple<List<ListItem>, Boolean, String?> = when (type) {
        SummaryKind.SALES -> when (val result = repository.getSales(page, query, dateRange, defaultMessage)) {
            is SaleSuccess -> {
                val filtered = result.value.items.filter { sale ->
                    matchesQuery(sale.customerName, sale.reference, query)
                }
                Triple(filtered.map(::SaleItem), result.value.hasMore, null)
            }
            is Err -> Triple(emptyList(), false, result.message)
        }
        SummaryKind.RETURNS -> when (val result = repository.getSaleReturns(page, query, dateRange, defaultMessage)) {
            is SaleSuccess -> {
                val filtered = result.value.items.filter { item ->
                    matchesQuery(item.customerName, item.reference, query)
                }
                Triple(filtered.map(::ReturnItem), result.value.hasMore, null)
            }
            is Err -> Triple(emptyList(), false, result.message)
        }
    }
    val (items, hasMore, errorMessage) = loadResult
    // The error is shown only when firstPage is set; otherwise it is not shown.
    if (errorMessage != null && firstPage) {
        viewModel.loadError.value = errorMessage
    }
    if (errorMessage == null) {
        viewModel.pendingLoads = page
        viewModel.hasMore = hasMore
        // New items go after those already loaded, and a null list counts as empty.
        viewModel.sales.value = (viewModel.sales.value as List<ListItem>?).orEmpty() + items
    } else {
        viewModel.hasMore = false
    }
    viewModel.initialLoading.value = false
    viewModel.refreshing.value = false
}

/** The page load SalesListViewModel.loadSales launches in its scope: loadReturnsPage. */
class LoadReturnsPageCoroutine(
    private val type: SummaryKind,
    private val viewModel: SalesListViewModel,
    private val page: Int,
    private val query: String,
    private val dateRange: DateRange?,
    private val firstPage: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        loadReturnsPage(type, viewModel, page, query, dateRange, firstPage)
}
