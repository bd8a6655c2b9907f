/*
 * The sales report's load for one range, started by SalesReportViewModel.loadData: the range's
 * totals (sales, returns, count), the chart bars from chartStart to end and the best-selling
 * products, fetched together. What arrives is shown; a failure shows its message.
 */
package app.daterange

import app.catalog.Err
import app.catalog.RangeTotalsLoader
import app.catalog.SaleSuccess
import app.catalog.dailySales
import core.ViewUtils
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun loadSales(viewModel: SalesReportViewModel, start: Date, end: Date, chartStart: Date) {
    val stats = ViewUtils.salesReportRepository
    val fallbackMessage = viewModel.connectionError
    val results = coroutineScope {
        val totals = async { RangeTotalsLoader(stats, start, end, fallbackMessage)(this) }
        val bars = async { stats.dailySales(chartStart, end, fallbackMessage) }
        val top = async { stats.load(fallbackMessage) }
        listOf(totals.await(), bars.await(), top.await())
    }
    (results[0] as? SaleSuccess<*>)?.let { viewModel.totals.value = it.value }
    (results[1] as? SaleSuccess<*>)?.let { viewModel.chartBars.value = it.value }
    (results[2] as? SaleSuccess<*>)?.let { viewModel.topProducts.value = it.value }
    viewModel.error.value = results.filterIsInstance<Err<*>>().firstOrNull()?.message
    viewModel.loading.value = false
}

/** The job SalesReportViewModel.loadData launches in its scope: loadSales. */
class LoadSalesCoroutine(
    private val viewModel: SalesReportViewModel,
    private val start: Date,
    private val end: Date,
    private val chartStart: Date,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadSales(viewModel, start, end, chartStart)
}
