/*
 * Drives MainActivity's sales report tab end to end against a signed-in stub backend. It checks
 * the default Today view, the Week preset and a custom range chosen through the date picker.
 * Expected money values are fetched straight from the backend's range totals and formatted with
 * CurrencyFormat, so the screen is checked against the backend rather than against fixed numbers.
 * Each step polls with SalesTestHost.until for loading to finish before it reads the views.
 */
package app.daterange

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.Pair
import app.catalog.SaleSuccess
import app.format.CurrencyFormat
import com.google.android.material.datepicker.MaterialDatePicker
import com.teldalin.pos.R
import com.teldalin.pos.data.remote.dto.RangeTotalsDto
import com.teldalin.pos.data.remote.dto.SingleEnvelope
import com.teldalin.pos.ui.main.MainActivity
import com.teldalin.pos.ui.reports.BarChartView
import com.teldalin.pos.ui.sales.SalesTestHost
import core.ViewUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The sales report on MainActivity's tab 1, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class SalesReportJobTest {
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Calls the API directly for the range's totals. A missing sales figure counts as 0.0, and a
     * missing data object fails the test.
     */
    private fun serverSales(from: String, to: String): Double =
        (runBlocking { ViewUtils.api.getRangeTotals(from, to) }.body() as SingleEnvelope<RangeTotalsDto?>).data!!.sales ?: 0.0

    private fun day(daysAgo: Int): String = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysAgo) }.time)

    @Test
    fun showsTheRangesTotalsChartAndTopProducts() {
        server = SalesTestHost.startSignedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(1)
        // Polls until the report fragment is attached before taking its single instance.
        SalesTestHost.until { main.supportFragmentManager.fragments.any { it is SalesReportFragment } }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<SalesReportFragment>().single()
        val view = fragment.requireView()
        SalesTestHost.until { fragment.getViewModel().loading.value == false && fragment.getViewModel().totals.value != null }
        // Today: today's figures, and the chart over the last seven days with one bar per day.
        assertEquals(CurrencyFormat.format(serverSales(day(0), day(0))), view.findViewById<TextView>(R.id.sales_value).text.toString())
        assertEquals("1", view.findViewById<TextView>(R.id.count_value).text.toString())
        assertEquals(7, view.findViewById<BarChartView>(R.id.chart).bars.size)
        assertTrue(view.findViewById<TextView>(R.id.p_today).isSelected)
        val top = view.findViewById<LinearLayout>(R.id.top_rows)
        // The top products list must show between one and five rows.
        assertTrue(top.childCount in 1..5)

        // Week: seven days' figures.
        view.findViewById<TextView>(R.id.p_week).performClick()
        // Also waiting for the count to read 4 keeps the check from passing on the Today figures
        // still on screen.
        SalesTestHost.until { fragment.getViewModel().loading.value == false && view.findViewById<TextView>(R.id.count_value).text == "4" }
        assertEquals(CurrencyFormat.format(serverSales(day(6), day(0))), view.findViewById<TextView>(R.id.sales_value).text.toString())

        // Custom: the date range picker, limited to days up to today; its choice loads that range.
        view.findViewById<TextView>(R.id.p_custom).performClick()
        SalesTestHost.until { fragment.childFragmentManager.findFragmentByTag("range") is MaterialDatePicker<*> }
        // The picker's today in UTC milliseconds minus one day is yesterday. The start is one day
        // earlier, which matches day(2) to day(1) below.
        val end = MaterialDatePicker.todayInUtcMilliseconds() - 86_400_000L
        // Invokes the picker's callback directly with that pair, as a confirmed selection would.
        PickerCallback(fragment, 3).invoke(Pair(end - 86_400_000L, end))
        SalesTestHost.until { fragment.getViewModel().loading.value == false }
        // The choice switches the period to CUSTOM and marks the Custom label selected.
        assertEquals(RangePreset.CUSTOM, fragment.getViewModel().period.value)
        assertTrue(view.findViewById<TextView>(R.id.p_custom).isSelected)
        assertEquals(CurrencyFormat.format(serverSales(day(2), day(1))), view.findViewById<TextView>(R.id.sales_value).text.toString())
    }
}
