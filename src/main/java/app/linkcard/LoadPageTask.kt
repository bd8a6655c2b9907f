/*
 * Loads one page of customers for the query and adds its rows after those already shown (page 1
 * starts the list anew). The counts of rows with and without a card follow the list; hasMore and
 * finished say whether pages are left. A failed load keeps the page number, so it can be tried
 * again, and shows its message.
 */
package app.linkcard

import app.catalog.CustomerRow
import app.catalog.Err
import app.catalog.SaleSuccess
import core.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadPageTask(
    private val viewModel: LinkCardViewModel,
    private val page: Int,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        when (val result = ViewUtils.customerRepository.getCustomers(page, query, vm.unknownLabel)) {
            is SaleSuccess -> {
                val loaded = result.value
                @Suppress("UNCHECKED_CAST")
                val shown = if (page == 1) emptyList() else (vm.customers.value as List<CustomerRow>?).orEmpty()
                val rows = shown + loaded.items
                vm.page = page
                vm.hasMore = loaded.hasMore
                vm.finished = !loaded.hasMore
                val linked = rows.count { it.card != null }
                vm.linkedCount.value = linked
                vm.unlinkedCount.value = rows.size - linked
                vm.error.value = null
                vm.customers.value = rows
            }
            is Err -> vm.error.value = result.message
        }
        vm.loadingFirst.value = false
        vm.loadingMore.value = false
    }
}
