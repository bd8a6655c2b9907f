/*
 * Fetches and caches the sales total for one range, and returns it with the range bounds so that
 * parallel callers can match results.
 */
package app.catalog

import app.reports.SalesReportRepository
import com.teldalin.pos.data.remote.dto.RangeTotalsDto
import com.teldalin.pos.data.remote.dto.SingleEnvelope
import java.util.Date

/**
 * Fetches the total sales for one date range.
 */
suspend fun SalesReportRepository.dailyTotals(
    from: Date, to: Date, today: String, errorMessage: String
): Triple<Date, Date, SaleResult<*>> {
    val fromStr = dateFormat.format(from)
    val toStr = dateFormat.format(to)
    // The key holds both bounds, so ranges that share a start but end on different days get
    // separate cache entries.
    val key = "$fromStr|$toStr"
    // Only ranges ending before today are cached; today's and later
    // totals are always fetched.
    val isPast = toStr < today
    if (isPast) totalCache[key]?.let { return Triple(from, to, SaleSuccess(it)) }

    // Errors are returned with the bounds and never cached, so a later call tries the fetch again.
    return when (val r = safeCall(errorMessage) { api.getRangeTotals(fromStr, toStr) }) {
        is SaleSuccess<*> -> {
            val envelope = r.value as SingleEnvelope<RangeTotalsDto?>
            // A missing data object or sales value counts as 0.0, and that zero is cached like any
            // other past total.
            val total = envelope.data?.sales ?: 0.0
            if (isPast) totalCache[key] = total
            Triple(from, to, SaleSuccess(total))
        }
        is Err -> Triple(from, to, r)
    }
}
