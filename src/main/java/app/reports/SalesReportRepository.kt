/*
 * The sales report's repository on the store API: range totals (RangeTotalsLoader), daily figures
 * for the chart (dailySales) and the best-selling products (load). Dates go to the API formatted
 * by dateFormat; the sales totals of ranges that ended before today are kept in totalCache.
 */
package app.reports

import api.ApiService
import app.catalog.Err
import app.catalog.SaleResult
import app.catalog.SaleSuccess
import app.catalog.TopProduct
import app.catalog.apiCall
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class SalesReportRepository(val api: ApiService) {
    /** Year first, so formatted dates also compare in date order as strings. */
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** Sales total of each past range, keyed "from|to". */
    val totalCache: MutableMap<String, Double> = ConcurrentHashMap()

    /** The best-selling products; missing fields read as empty or zero. */
    suspend fun load(label: String): SaleResult<List<TopProduct>> =
        when (val result = apiCall(label) { api.getOverview() }) {
            is SaleSuccess -> SaleSuccess(
                result.value.data.orEmpty().map {
                    TopProduct(it.name.orEmpty(), it.quantity ?: 0.0, it.total ?: 0.0, it.unit.orEmpty())
                },
            )
            is Err -> Err(result.message, result.code)
        }
}
