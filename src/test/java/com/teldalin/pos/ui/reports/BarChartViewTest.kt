/*
 * Checks three rules of BarChartView through its public state: niceMax for a set of bar values,
 * selectedIndex after setBars, and which bar a tap picks in left-to-right and right-to-left
 * layouts.
 */
package com.teldalin.pos.ui.reports

import android.content.pm.ApplicationInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.chart.ChartBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The report chart's rules: its scale, its first selected bar and the bar a tap picks. */
@RunWith(RobolectricTestRunner::class)
class BarChartViewTest {
    private fun chart() = BarChartView(RuntimeEnvironment.getApplication(), null)
    /**
     * Labels d0, d1… with no bar marked as today.
     */
    private fun bars(vararg values: Double) = values.mapIndexed { i, v -> ChartBar("d$i", v, false) }

    @Test
    fun theScaleRoundsTheLargestBarUpToOneTwoOrFiveTimesAPowerOfTen() {
        val chart = chart()
        // All-zero bars still give a scale of 1; otherwise the largest value rounds up: 7 → 10,
        // 130 → 200, 480 → 500.
        for ((values, nice) in listOf(doubleArrayOf(0.0, 0.0) to 1.0, doubleArrayOf(3.0, 7.0, 7.0) to 10.0,
                doubleArrayOf(120.0, 130.0) to 200.0, doubleArrayOf(480.0) to 500.0)) {
            chart.setBars(bars(*values))
            assertEquals(nice, chart.niceMax, 0.0)
        }
    }

    @Test
    fun theTodayBarIsSelectedFirstElseTheFirstHighest() {
        val chart = chart()
        chart.setBars(bars(3.0, 7.0, 7.0))
        // With no today bar, the first of the two highest bars, 7 at index 1, is selected.
        assertEquals(1, chart.selectedIndex)
        chart.setBars(listOf(ChartBar("a", 5.0, false), ChartBar("b", 2.0, true)))
        // A today bar with a value is chosen over a higher one.
        assertEquals(1, chart.selectedIndex)
        chart.setBars(listOf(ChartBar("a", 5.0, false), ChartBar("b", 0.0, true)))
        // A today bar with value 0 is passed over, so the highest bar is selected instead.
        assertEquals(0, chart.selectedIndex)
    }

    @Test
    fun aTapSelectsTheBarUnderItAlsoRightToLeft() {
        val chart = chart()
        // A fixed 400 × 200 layout gives the tap coordinates known positions.
        chart.layout(0, 0, 400, 200)
        chart.setBars(bars(1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0))
        fun tap(x: Float) {
            val now = SystemClock.uptimeMillis()
            chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50f, 0))
            chart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 50f, 0))
        }
        // The results fit eight equal 50 px slots: x = 130 falls in slot 2.
        tap(130f)
        assertEquals(2, chart.selectedIndex)
        // As in Arabic: an app that supports right-to-left, laid out right to left.
        chart.context.applicationInfo.flags = chart.context.applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
        // Android only uses a right-to-left layout direction when the app declares RTL support,
        // which is why the flag is set first.
        chart.layoutDirection = View.LAYOUT_DIRECTION_RTL
        tap(130f)
        // Mirrored, the same x gives the bar counted from the right: 7 − 2 = 5.
        assertEquals(5, chart.selectedIndex)
    }
}
