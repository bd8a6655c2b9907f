/*
 * Checks the rules the selling screens rely on, one rule per test: the repeat-scan window, cart
 * quantities and totals, the checkout state each customer lookup gives, and catalog filtering.
 * Each test signs in against a stub server started before it and stopped after it. The cart and
 * scan tests use a created PosActivity and wait for its catalog load to finish first. The checkout
 * and filtering tests build PosViewModel directly, feeding it a cart or an inventory by hand.
 */
package com.teldalin.pos.ui.pos

import android.os.Looper
import android.os.SystemClock
import app.catalog.SessionToken
import app.catalog.WarehouseProducts
import app.pos.listeners.Empty
import app.pos.listeners.ErrorResult
import app.pos.listeners.Initial
import app.pos.listeners.PosViewModel
import app.pos.listeners.completeSale
import com.teldalin.pos.data.model.CartItem
import com.teldalin.pos.data.model.Category
import com.teldalin.pos.data.model.Product
import com.teldalin.pos.data.model.Warehouse
import com.teldalin.pos.ui.auth.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/** The rules the selling jobs rest on: the repeat-scan window, cart totals, checkout states, filtering. */
@RunWith(RobolectricTestRunner::class)
class PosRulesTest {
    private lateinit var server: StubServer

    @Before
    fun signIn() {
        server = TestBackend.start()
        TestBackend.signIn()
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Builds a Product in warehouse 1 with the given category and stock, leaving the remaining
     * fields empty or zero.
     */
    private fun product(id: Int, name: String, code: String, price: Double, category: Int, stock: Double) =
        Product(id, name, code, price, 1, category, null, null, 0.0, null, 0, stock)

    @Test
    fun aCodeCountsAsARepeatForThreeSecondsAndAReadOverWithIt() {
        // Only create() is run; no grid layout is needed for these rules.
        val activity = Robolectric.buildActivity(PosActivity::class.java).create().get()
        TestBackend.idleUntil { activity.viewModel.isLoading.value == false } // the catalog load is done with
        activity.lastCode = "ABC123"
        // Marks the code as read just now, on the same clock the three-second window below is
        // measured with.
        activity.lastScanTime = SystemClock.uptimeMillis()
        assertTrue(activity.isDuplicateScan("ABC123"))
        // Surrounding spaces are ignored, and a read that repeats the start of the code right
        // after it still counts as the same scan.
        assertTrue(activity.isDuplicateScan(" ABC123ABC "))
        assertFalse(activity.isDuplicateScan("ABC123XYZ"))
        // After 3000 ms of virtual time the same code counts as new, so the window is shorter than
        // 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertFalse(activity.isDuplicateScan("ABC123"))
    }

    @Test
    fun addingTheSameProductRaisesItsQuantityAndTheTotalSumsTheLines() {
        val activity = Robolectric.buildActivity(PosActivity::class.java).create().get()
        TestBackend.idleUntil { activity.viewModel.isLoading.value == false } // the catalog load is done with
        val water = product(1, "Water", "1", 1.5, 1, 5.0)
        activity.addToCart(water)
        activity.addToCart(water)
        activity.addToCart(product(2, "Juice", "2", 6.75, 1, 5.0))
        val vm = activity.viewModel
        // Water added twice becomes one line with quantity 2, not two lines.
        assertEquals(listOf(2, 1), vm.cartItems.map { it.quantity })
        // 2 × 1.50 + 6.75 = 9.75.
        assertEquals(9.75, vm.cartTotal.value!!, 0.0001)
        assertEquals(2, vm.cart.value!!.size)
    }

    @Test
    fun checkoutStatesFollowTheCustomerLookup() {
        val vm = PosViewModel(RuntimeEnvironment.getApplication())
        vm.cartItems.add(CartItem(product(1, "Mineral Water 500 ml", "6281000000017", 1.5, 1, 120.0).copy(warehouseId = 1), 2))
        // Each call suspends until it finishes, so the state can be read right after it.
        runBlocking { vm.completeSale("0000", 3.0, null, "x") }
        assertEquals(ErrorResult("No customer holds this card."), vm.checkoutState.value)
        runBlocking { vm.completeSale("8800100001", 3.0, null, "x") }
        // A known card with no access code yet gives Empty, and the same card with a code gives
        // Initial.
        assertTrue(vm.checkoutState.value is Empty)
        runBlocking { vm.completeSale("8800100001", 3.0, "1234", "x") }
        assertTrue(vm.checkoutState.value is Initial)
        runBlocking { vm.completeSale("8800200001", 300.0, null, "x") }
        // 300.0 is more than this card's balance, so the error message states what is left.
        assertEquals(ErrorResult("Insufficient balance: 45.50 left."), vm.checkoutState.value)
        // None of these four calls completed a sale, so the cart line is still there.
        assertEquals(1, vm.cartItems.size)
    }

    @Test
    fun filteringKeepsTheBestStockedCopyAndMatchesCategoryWarehouseNameOrCode() {
        val vm = PosViewModel(RuntimeEnvironment.getApplication())
        val water1 = product(1, "Water", "6281000000017", 1.5, 1, 5.0)
        // The same product in warehouse 2 with more stock.
        val water2 = water1.copy(warehouseId = 2, stock = 9.0)
        val chips = product(4, "Chips", "6281000000048", 4.25, 2, 3.0)
        // Warehouse C has no products.
        vm.applyInventory(SessionToken("k", "1", 0L, listOf(Warehouse(1, "A"), Warehouse(2, "B"), Warehouse(3, "C")),
            listOf(Category(1, "Drinks"), Category(2, "Snacks")),
            listOf(WarehouseProducts(1, listOf(water1, chips)), WarehouseProducts(2, listOf(water2)), WarehouseProducts(3, emptyList()))))
        // With no filter, water appears once, as the warehouse 2 copy with 9 in stock rather than
        // 5.
        assertEquals(listOf(chips, water2), vm.filteredProducts.value)
        // Warehouses that hold no products are left out of the list.
        assertEquals(listOf("A", "B"), (vm.warehouses.value as List<Warehouse>).map { it.name })
        vm.selectedCategoryId = 1
        vm.filterProducts()
        assertEquals(listOf(water2), vm.filteredProducts.value)
        vm.selectedCategoryId = null
        vm.searchQuery = "0048"
        vm.filterProducts()
        // The search matches part of a barcode, here its last four digits.
        assertEquals(listOf(chips), vm.filteredProducts.value)
        vm.searchQuery = "wat"
        vm.selectedWarehouseId = 1
        vm.filterProducts()
        // With a warehouse selected, its own copy of the product is shown, not the better-stocked
        // one.
        assertEquals(listOf(water1), vm.filteredProducts.value)
    }
}
