/*
 * Builds the same request as the sales fetcher, but passes 2 as the last LoginSuspend argument and
 * expects a single RangeTotalsDto envelope back.
 */
package app.catalog

import app.reports.SalesReportRepository
import com.teldalin.pos.data.remote.dto.RangeTotalsDto
import com.teldalin.pos.data.remote.dto.SingleEnvelope

internal class ReturnsTotalsFetcher(
    private val key: String,
    private val service: SalesReportRepository,
    private val startDate: String,
    private val endDate: String,
) {
    suspend operator fun invoke(): SaleResult<SingleEnvelope<RangeTotalsDto>> =
        apiCall(key, LoginSuspend(service, startDate, endDate, null, 2))
}
