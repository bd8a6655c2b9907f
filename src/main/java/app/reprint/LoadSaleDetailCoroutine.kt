/*
 * Fetches a sale's detail, stores either the detail or the error message in the view model, then
 * clears the submitting flag in both cases.
 */
package app.reprint

import app.catalog.Err
import app.catalog.SaleSuccess
import core.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun updateSaleStatus(viewModel: ReturnCartViewModel, saleId: Int, reference: String) {
    when (val result = ViewUtils.salesRepository.getSaleDetail(saleId, reference)) {
        is SaleSuccess -> viewModel.saleDetail.value = result.value
        is Err -> viewModel.errorMessage.value = result.message
    }
    viewModel.submitting.value = false
}

/** The job ReturnCartViewModel.submitReturn launches in its scope: updateSaleStatus. */
class UpdateSaleStatusCoroutine(
    private val viewModel: ReturnCartViewModel,
    private val saleId: Int,
    private val reference: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateSaleStatus(viewModel, saleId, reference)
}
