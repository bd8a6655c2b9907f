/*
 * Fetches a sale's detail, stores either the detail or the error message in the view model, then
 * clears the loading flag in both cases.
 */
package app.reprint

import app.catalog.Err
import app.catalog.SaleSuccess
import core.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun loadSaleDetail(viewModel: ReturnCartViewModel, saleId: Int, label: String) {
    when (val result = ViewUtils.salesRepository.getSaleDetail(saleId, label)) {
        is SaleSuccess -> viewModel.saleDetail.value = result.value
        is Err -> viewModel.errorMessage.value = result.message
    }
    viewModel.loading.value = false
}

/** The job ReturnCartViewModel.loadSaleDetail launches in its scope: loadSaleDetail. */
class LoadSaleDetailCoroutine(
    private val viewModel: ReturnCartViewModel,
    private val saleId: Int,
    private val label: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadSaleDetail(viewModel, saleId, label)
}
