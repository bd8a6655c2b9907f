/*
 * Runs the catalog download against a fresh stub backend for each test. It covers a full fetch, a
 * refresh that downloads again only once the backend's data has changed, and a failed fetch that
 * keeps the previous load time while reporting the error.
 */
package app.catalog

import com.teldalin.pos.data.remote.dto.SaleItemReq
import core.ViewUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.io.File

/** The catalog download and its cache through CatalogCache against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class CatalogCacheTest {
    private lateinit var server: StubServer

    @Before
    fun start() {
        server = CatalogBackend.start()
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * The cast expects success, so a failed fetch makes the test throw here rather than at a later
     * assertion.
     */
    private suspend fun fetch(): SessionToken = (CatalogCache.fetchCatalog("offline") as SaleSuccess<SessionToken>).value

    @Test
    fun fetchBuildsTheSnapshotSyncsTheSettingsAndWritesTheCache() = runBlocking {
        val token = fetch()
        // The token's key joins the server URL and the signed-in user's name with a bar.
        assertEquals(server.url() + "|Yusuf Amin", token.key)
        assertEquals(listOf("Shop Floor", "Back Store"), token.warehouses.map { it.name })
        assertEquals(4, token.categories.size)
        val floor = token.warehouseProducts!!.first { it.warehouseId == 1 }.products
        assertEquals(7, floor.size)
        val water = floor.first { it.id == 1 }
        assertEquals(listOf(120.0, 1.0), listOf(water.stock, water.warehouseId.toDouble()))
        assertEquals("http://127.0.0.1:${server.port()}/images/products/1.png", water.imageUrl)
        assertEquals("SR", ViewUtils.prefs.preferences.getString("currency_symbol", null))
        assertEquals(LoadingState(token.timestamp, false, null), CatalogCache.catalogState.value)
        assertTrue(File(CatalogCache.appContext.filesDir, "pos_catalog.json").exists())
    }

    @Test
    fun refreshDownloadsAgainOnlyWhenTheCatalogVersionChanged() = runBlocking {
        fetch()
        // Right after a fetch nothing has changed, so refresh returns null. The sale of 2 units of
        // product 1 then makes refresh return a new snapshot with that stock at 120 - 2 = 118.
        assertNull(CatalogCache.refreshCatalog("offline"))
        ViewUtils.posRepository.createSale(2, listOf(SaleItemReq(1, 1.5, 1, saleUnit = 1, quantity = 2.0)), 3.0, "offline")
        val fresh = CatalogCache.refreshCatalog("offline")!!
        assertEquals(118.0, fresh.warehouseProducts!!.first { it.warehouseId == 1 }.products.first { it.id == 1 }.stock, 0.0)
    }

    @Test
    fun failedFetchKeepsTheLastLoadTimeAndShowsTheError() = runBlocking {
        val token = fetch()
        server.stop()
        // With the server gone, the fetch yields an Err that carries the passed message and code
        // 0.
        assertEquals(Err<SessionToken>("offline", 0), CatalogCache.fetchCatalog("offline"))
        assertEquals(LoadingState(token.timestamp, false, "offline"), CatalogCache.catalogState.value)
        // A new server is assigned so that the @After stop acts on a running instance.
        server = StubServer.start(0)
    }
}
