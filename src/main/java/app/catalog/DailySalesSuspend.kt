/*
 * Splits the span from startMonth to endMonth into daily or weekly ranges and fetches each range's
 * total concurrently through dailyTotals. It then turns the totals into labelled ChartBar
 * entries. If any range fails, the whole call returns that range's Err.
 */
package app.catalog

import app.chart.ChartBar
import app.reports.SalesReportRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SalesReportRepository.dailySales(
    startMonth: Date, endMonth: Date,
    errorMessage: String,
): SaleResult<*> = coroutineScope {
    val today = dateFormat.format(Date())
    // Both ends are pinned to noon so that the difference divides into whole days even across a
    // daylight-saving shift; for example, the 1st to the 31st gives 30 + 1 = 31.
    val s = Calendar.getInstance().apply { time = startMonth; set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
    val e = Calendar.getInstance().apply { time = endMonth; set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
    val dayCount = ((e.timeInMillis - s.timeInMillis) / (1000L * 60 * 60 * 24)).toInt() + 1
    // Spans of up to 31 days get one range per day; longer spans use 7-day ranges, so a 60-day
    // span gives eight full ranges and a final 4-day one.
    val stepDays = if (dayCount <= 31) 1 else 7
    // Spans of a week or less are labelled by weekday name, and longer daily spans by day of
    // month.
    val dayFormat = SimpleDateFormat(if (dayCount <= 7) "EEE" else "d", Locale.getDefault())
    val rangeFormat = SimpleDateFormat("d MMM", Locale.getDefault())

    // Build range pairs
    val ranges = mutableListOf<Pair<Date, Date>>()
    val startCal = Calendar.getInstance().apply { time = startMonth }
    while (!startCal.time.after(endMonth)) {
        val rangeStart = startCal.time
        // Advancing by stepDays - 1 keeps both ends inclusive; with a step of 1, start and end
        // fall on the same day.
        startCal.add(Calendar.DAY_OF_YEAR, stepDays - 1)
        var rangeEnd = startCal.time
        if (rangeEnd.after(endMonth)) rangeEnd = endMonth
        ranges.add(Pair(rangeStart, rangeEnd))
        // The next range starts the day after this end, so ranges never overlap.
        startCal.time = rangeEnd
        startCal.add(Calendar.DAY_OF_YEAR, 1)
    }

    // Fetch all ranges in parallel
    val results = ranges.map { range ->
        async { dailyTotals(range.first, range.second, today, errorMessage) }
    }.map { it.await() }

    // Check for errors
    results.forEach { r ->
        if (r.third is Err) return@coroutineScope r.third
    }

    // This is reached only when every range succeeded. A point is flagged as today when its
    // formatted bounds enclose today's date string.
    SaleSuccess(results.map { r ->
        val label = if (stepDays == 1) dayFormat.format(r.first) else rangeFormat.format(r.first)
        val value = (r.third as SaleSuccess<Double>).value
        ChartBar(
            label = label,
            value = value.toDouble(),
            highlighted = dateFormat.format(r.first) <= today && dateFormat.format(r.second) >= today,
        )
    })
}
