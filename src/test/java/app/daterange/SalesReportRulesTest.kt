/*
 * Checks the date ranges the sales report works with: the start and end dates each preset sets on
 * the view model, and how a picked day's UTC millis become a local date. The preset test starts a
 * signed-in backend and keeps it in server so the @After method stops it. The picked-day test
 * needs no backend, so server stays null there.
 */
package app.daterange

import com.teldalin.pos.ui.sales.SalesTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The report's ranges: the presets and a day picked in the date range picker. */
@RunWith(RobolectricTestRunner::class)
class SalesReportRulesTest {
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Counts calendar days by moving both dates to local noon and adding an hour before
     * truncating. A one-hour daylight-saving shift then cannot lose a day: a 23-hour gap becomes
     * 24 h and still counts as 1.
     */
    private fun daysBetween(start: Date, end: Date): Long {
        fun day(d: Date) = Calendar.getInstance().apply { time = d; set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        return TimeUnit.MILLISECONDS.toDays(day(end) - day(start) + 3_600_000)
    }

    @Test
    fun presetsEndNowAndStartTodaySixOrTwentyNineDaysBack() {
        server = SalesTestHost.startSignedIn()
        val report = SalesReportViewModel(RuntimeEnvironment.getApplication())
        // TODAY counts 0 days, WEEK 6 and MONTH 29 because the start day is included: a week is
        // today and the six days before it.
        for ((preset, days) in listOf(RangePreset.TODAY to 0L, RangePreset.WEEK to 6L, RangePreset.MONTH to 29L)) {
            // The current time is read before and after selectPeriod. The end date must fall
            // between the two readings, so it is the moment of the call and not the end of the
            // day.
            val before = System.currentTimeMillis()
            report.selectPeriod(preset)
            val end = report.endDate.value as Date
            assertEquals(preset, report.period.value)
            assertEquals(days, daysBetween(report.startDate.value as Date, end))
            assertEquals(true, end.time >= before && end.time <= System.currentTimeMillis())
        }
    }

    @Test
    fun aPickedDayIsNoonOfThatDayHereWhateverTheZone() {
        // Midnight UTC on 10 March 2024, the form utcMillisToDate takes. The result must read noon
        // of that same day in the default zone, so a zone behind UTC does not fall back to 9
        // March.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2024, Calendar.MARCH, 10) }
        val date = Calendar.getInstance().apply { time = SalesReportFragment.utcMillisToDate(utc.timeInMillis) }
        assertEquals(listOf(2024, Calendar.MARCH, 10, 12, 0), listOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
            date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE)))
    }
}
