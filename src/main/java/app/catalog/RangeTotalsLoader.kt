/*
 * Merges two concurrent requests over one date range into a ReportTotals. Both dates are formatted
 * once with the service's format, and the returns and sales fetchers are started together in the
 * caller's scope. The returns result alone decides whether the whole call succeeds or fails.
 */
package app.catalog

import app.reports.SalesReportRepository
import com.teldalin.pos.data.remote.dto.PagedEnvelope
import com.teldalin.pos.data.remote.dto.RangeTotalsDto
import com.teldalin.pos.data.remote.dto.SingleEnvelope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.Date

internal class RangeTotalsLoader(
    private val service: SalesReportRepository,
    private val from: Date,
    private val to: Date,
    private val key: String,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any {
        val f = service.dateFormat
        val startDate = f.format(from)
        val endDate = f.format(to)
        val returns = scope.async { ReturnsTotalsFetcher(key, service, startDate, endDate).invoke() }
        val sales = scope.async { SalesTotalsFetcher(key, service, startDate, endDate).invoke() }
        return when (val returnsBody = returns.await()) {
            is SaleSuccess<*> -> {
                // Sales is awaited only after returns succeeds, and a failed sales result gives a
                // total of 0 rather than an error.
                val saleResult = sales.await()
                val total = ((saleResult as? SaleSuccess<*>)?.value as PagedEnvelope<*>?)?.meta?.total ?: 0
                val returnsTotals = (returnsBody.value as SingleEnvelope<*>).data as RangeTotalsDto?
                val gross = returnsTotals?.sales ?: 0.0
                val ret = returnsTotals?.returns ?: 0.0
                SaleSuccess(ReportTotals(gross, ret, total))
            }

            is Err -> returnsBody

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
