/*
 * One bar of the sales report chart: its label under the bar, its value and whether it is the bar
 * to select first (the range holding today).
 */
package app.chart

data class ChartBar(
    @JvmField val label: String,
    @JvmField val value: Double,
    @JvmField val highlighted: Boolean,
)
