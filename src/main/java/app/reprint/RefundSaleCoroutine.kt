/*
 * Submits a sale return for the selected quantities and turns the outcome into the reason state:
 * Completed with the refund amount on success, Error with the message otherwise.
 */
package app.reprint

import android.os.Bundle
import app.catalog.Err
import app.catalog.SaleSuccess
import com.teldalin.pos.data.model.SaleDetail

internal suspend fun refundSale(
    viewModel: ReturnCartViewModel,
    detail: SaleDetail,
    resolution: String,
    reason: String,
    refundAmount: Double
) {
    viewModel.reason.value = when (val result = ViewUtils.salesRepository.createSaleReturn(detail, viewModel.selectedQuantities.value.orEmpty(), resolution, reason)) {
        is SaleSuccess -> {
            // When no analytics instance is set, the event is skipped.
            AnalyticsHolder.instance
                ?.logEvent("sale_returned", Bundle().apply { putDouble("value", refundAmount) })
            ViewState.Completed(refundAmount)
        }
        is Err -> ViewState.Error(result.message)
    }
}
