/*
 * Submits a sale return for the selected quantities and turns the outcome into the refund state:
 * RefundDone with the refund amount on success, RefundFailed with the message otherwise.
 */
package app.reprint

import android.os.Bundle
import app.catalog.Err
import app.catalog.SaleSuccess
import app.analytics.AnalyticsHolder
import core.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.teldalin.pos.data.model.SaleDetail

internal suspend fun refundSale(
    viewModel: ReturnCartViewModel,
    detail: SaleDetail,
    resolution: String?,
    reason: String,
    refundAmount: Double
) {
    viewModel.refundState.value = when (val result = ViewUtils.salesRepository.createSaleReturn(detail, (viewModel.selectedQuantities.value as Map<Int, Int>?).orEmpty(), resolution, reason)) {
        is SaleSuccess -> {
            // When no analytics instance is set, the event is skipped.
            AnalyticsHolder.analytics
                ?.logEvent("sale_returned", Bundle().apply { putDouble("value", refundAmount) })
            RefundDone(refundAmount)
        }
        is Err -> RefundFailed(result.message)
    }
}

/** The return the detail screen's confirm dialog launches: refundSale. */
class RefundSaleCoroutine(
    private val viewModel: ReturnCartViewModel,
    private val detail: SaleDetail,
    private val resolution: String?,
    private val reason: String,
    private val refundAmount: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refundSale(viewModel, detail, resolution, reason, refundAmount)
}
