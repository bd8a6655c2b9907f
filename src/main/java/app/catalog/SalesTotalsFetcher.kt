/*
 * Loads one message for the key through MessageParser, built from the service and both date
 * strings with 1 as the last argument.
 */
package app.catalog

import app.reports.SalesReportRepository
import com.teldalin.pos.data.remote.dto.PagedEnvelope

internal class SalesTotalsFetcher(
    private val key: String,
    private val service: SalesReportRepository,
    private val startDate: String,
    private val endDate: String,
) {
    suspend operator fun invoke(): SaleResult<PagedEnvelope<*>> =
        apiCall(key, LoginSuspend(service, startDate, endDate, null, 1))
}
