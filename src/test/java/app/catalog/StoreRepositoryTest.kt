/*
 * Runs the repository's data jobs and the report loaders against a stub backend that is restarted
 * and signed in before each test. The tests cover login, the customer card lookup, sales and
 * returns, paging with search and date ranges, error mapping and report figures. Expected numbers
 * follow from the backend's stored data, such as product 1 dropping from stock 120 to 118 after a
 * sale of two.
 */
package app.catalog

import app.chart.ChartBar
import com.teldalin.pos.data.model.Page
import com.teldalin.pos.data.model.Product
import com.teldalin.pos.data.model.ReturnSummary
import com.teldalin.pos.data.model.SaleDetail
import com.teldalin.pos.data.model.SaleSummary
import com.teldalin.pos.data.remote.dto.SaleAttrs
import com.teldalin.pos.data.remote.dto.SaleItemReq
import core.ViewUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The data jobs through StoreRepository and the report loaders against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class StoreRepositoryTest {
    private lateinit var server: StubServer
    private val repo get() = ViewUtils.posRepository
    private val all = DateRange(null, null)
    /**
     * Two units at 1.5 each, which is why the sales below pass 3.0 as the total.
     */
    private val water = SaleItemReq(productId = 1, productPrice = 1.5, warehouseId = 1, saleUnit = 1, quantity = 2.0)

    private fun daysAgo(n: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -n) }.time
    /**
     * Locale.US keeps the formatted date strings independent of the default locale.
     */
    private fun day(n: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(daysAgo(n))
    private fun <T> value(result: SaleResult<T>): T = (result as SaleSuccess<T>).value
    private suspend fun sales(page: Int, query: String, range: DateRange) = value(repo.getSales(page, query, range, "offline"))
    private suspend fun returns(range: DateRange) = value(repo.getSaleReturns(1, "", range, "offline"))

    @Before
    fun start() {
        server = CatalogBackend.start()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun signInStoresTheTokenAndAWrongPasswordGivesTheServerMessage() = runBlocking {
        // The token is removed first, so the passing login must store a new one.
        ViewUtils.prefs.preferences.edit().remove("token").commit()
        assertTrue(ViewUtils.dispatcher.login(CatalogBackend.CASHIER, "cashier123", "offline") is SaleSuccess<*>)
        assertFalse(ViewUtils.prefs.preferences.getString("token", null).isNullOrBlank())
        assertEquals(Err<Any>("These credentials do not match our records.", 422),
            ViewUtils.dispatcher.login(CatalogBackend.CASHIER, "wrong", "offline"))
    }

    @Test
    fun customerLookupFindsTheCardHolderAsksForTheCodeOrRefusesIt() = runBlocking {
        // The same card asks for its access code when none is given, and it refuses a wrong code.
        // With 4321 it returns the holder. An unknown card gives Failed with the backend's
        // message.
        assertEquals(CustomerLookup.AccessCodeRequired, repo.findCustomer("8800100001", 10.0, null, "offline"))
        assertEquals(CustomerLookup.AccessCodeRejected, repo.findCustomer("8800100001", 10.0, "0000", "offline"))
        assertEquals("Layla Haddad", (repo.findCustomer("8800100001", 10.0, "4321", "offline") as CustomerLookup.Found).customer.name)
        assertEquals(CustomerLookup.Failed("No customer holds this card."), repo.findCustomer("1234", 1.0, null, "offline"))
    }

    @Test
    fun saleIsStoredAndLowersBalanceAndStockButAChangedPriceIsRefused() = runBlocking {
        assertTrue(value(repo.createSale(2, listOf(water), 3.0, "offline"))!!.referenceCode!!.startsWith("SL-"))
        val karim = repo.findCustomer("8800200001", 1.0, null, "offline") as CustomerLookup.Found
        // After the 3.0 sale, Karim's remaining balance reads 42.5 and product 1's stock reads
        // 118.
        assertEquals(42.5, karim.customer.remainingBalance!!, 0.001)
        assertEquals(118.0, value(repo.getProductsPage(1, "offline")).first { it.id == 1 }.stock, 0.001)
        // The same line priced at 1.0 instead of 1.5 is refused with an Err whose message names
        // CATALOG_CHANGED.
        val refused = repo.createSale(2, listOf(water.copy(productPrice = 1.0)), 2.0, "offline") as Err<SaleAttrs?>
        assertTrue(refused.message.contains("CATALOG_CHANGED"))
    }

    @Test
    fun returnRefundsTheProRatedTaxedTotalAndMarksTheSaleReturned() = runBlocking {
        val sale = value(repo.getSaleDetail(3, "offline"))
        // An empty selection of items is refused with code 0.
        assertEquals(Err<Unit>("Choose at least one item to return.", 0), repo.createSaleReturn(sale, emptyMap(), null, "offline"))
        // 1 of the 2 juices is 6.75 of 25.30, so it carries 1.35 of a 5.06 discount: (6.75 - 1.35) x 1.10 = 5.94
        assertTrue(repo.createSaleReturn(sale.copy(discount = 5.06, taxRate = 10.0), mapOf(2 to 1), "Spilt", "offline") is SaleSuccess<*>)
        val newest = returns(all).items.first()
        assertEquals(3, newest.saleId)
        assertEquals(5.94, newest.total, 0.001)
        // Afterwards sale 3 counts as returned, and it is no longer offered among the returnable
        // sales.
        assertTrue(value(repo.getSaleDetail(3, "offline")).isReturned)
        assertTrue(value(repo.getReturnableSales(5, "offline")).none { it.id == 3 })
    }

    @Test
    fun salesAndReturnsPagesFollowThePagingSearchAndDateRange() = runBlocking {
        repeat(20) { repo.createSale(6, listOf(water), 3.0, "offline") }
        val first = sales(1, "", all)
        // The 20 new sales plus the 4 stored ones make 24. Page 1 holds 20 and page 2 the last 4,
        // so only page 1 reports more.
        assertEquals(listOf(20, 24), listOf(first.items.size, first.total))
        assertTrue(first.hasMore)
        assertFalse(sales(2, "", all).hasMore)
        assertEquals(4, sales(2, "", all).items.size)
        assertEquals(listOf(4, 1), sales(1, "karim", all).items.map { it.id })
        // Yesterday alone yields sale 3. Two days ago to yesterday yields sales 2 and 3, sorted
        // because only the set is checked.
        assertEquals(listOf(3), sales(1, "", DateRange(day(1), day(1))).items.map { it.id })
        assertEquals(listOf(2, 3), sales(1, "", DateRange(day(2), day(1))).items.map { it.id }.sorted())
        assertEquals(1, returns(DateRange(day(1), day(1))).total)
        // The one stored return falls on yesterday, so today's range finds none.
        assertEquals(0, returns(DateRange(day(0), day(0))).total)
    }

    @Test
    fun safeCallTurnsARefusalAndALostConnectionIntoErr() = runBlocking {
        ViewUtils.prefs.preferences.edit().remove("token").commit()
        // Without a token, the backend's refusal becomes an Err with its message and 401. With the
        // server stopped, the call becomes an Err with the passed message and code 0.
        assertEquals(Err<Any>("Unauthenticated.", 401), repo.getWarehouses("offline"))
        server.stop()
        assertEquals(Err<Any>("offline", 0), repo.getCategories("offline"))
        server = StubServer.start(0)
    }

    @Test
    fun reportTotalsDailyFiguresAndTopProductsComeFromTheStoredSales() = runBlocking {
        val stats = ViewUtils.salesReportRepository
        assertEquals(ReportTotals(39.0, 0.0, 1), value(RangeTotalsLoader(stats, Date(), Date(), "offline")(this) as SaleResult<ReportTotals>))
        val week = value(stats.dailySales(daysAgo(6), Date(), "offline") as SaleResult<List<ChartBar>>)
        // The range yields seven bars, oldest first. Today comes last at 39.0 and is the only
        // highlighted bar.
        assertEquals(listOf(14.5, 0.0, 0.0, 0.0, 14.0, 25.3, 39.0), week.map { it.value })
        assertEquals(listOf(false, false, false, false, false, false, true), week.map { it.highlighted })
        // A 40-day range yields 6 bars, not one per day.
        assertEquals(6, value(stats.dailySales(daysAgo(40), Date(), "offline") as SaleResult<List<ChartBar>>).size)
        val top = value(stats.load("offline"))
        assertEquals(TopProduct("Mineral Water 500 ml", 4.0, 6.0, "pc"), top.first())
        assertEquals(6, top.size)
    }
}
