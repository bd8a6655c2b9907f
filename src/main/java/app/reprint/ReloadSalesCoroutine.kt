/*
 * Fetches returnable sales for a reference, stores either the list or the error message, then
 * clears the loading flag.
 */
package app.reprint

import app.catalog.Err
import app.catalog.SaleSuccess
import core.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun reloadSales(viewModel: ReprintViewModel, reference: String) {
    when (val result = ViewUtils.salesRepository.getReturnableSales(5, reference)) {
        is SaleSuccess -> viewModel.summaries.value = result.value
        is Err -> viewModel.errorMessage.value = result.message
    }
    viewModel.loading.value = false
}

/** The job ReprintViewModel.search launches in its scope: reloadSales. */
class ReloadSalesCoroutine(
    private val viewModel: ReprintViewModel,
    private val reference: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reloadSales(viewModel, reference)
}
