/*
 * Exercises the label screen's view model with products set directly and then refreshed.
 * Quantities are clamped to 0..99, and a quantity below zero drops the product's entry. Search
 * narrows the visible rows by name or code, while the total keeps counting every quantity.
 */
package app.barcode.print

import com.teldalin.pos.data.model.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The label screen's quantity and filter rules (SaleViewModel). */
@RunWith(RobolectricTestRunner::class)
class LabelQuantityRulesTest {
    private fun product(id: Int, name: String, code: String?) = Product(id, name, code, 1.0, null, null, null, null, 0.0)

    /**
     * refresh() runs after the products are set, so the live lists hold them before any assertion.
     */
    private fun model(vararg products: Product) = SaleViewModel(RuntimeEnvironment.getApplication()).also {
        it.products = products.toList()
        it.refresh()
    }

    @Test
    fun quantitiesStayBetweenZeroAndNinetyNine() {
        val water = product(1, "Water", "111")
        val vm = model(water)
        // 150 is stored as 99, and an increment at 99 stays 99. Then -1 removes the entry, which
        // brings the total to 0.
        vm.setQuantity(water, 150)
        assertEquals(99, vm.quantities[1])
        vm.increment(water)
        assertEquals(99, vm.quantities[1])
        vm.setQuantity(water, -1)
        assertFalse(vm.quantities.containsKey(1))
        assertEquals(0, vm.totalCountLive.value)
    }

    @Test
    fun searchMatchesNameOrCodeWhileTheTotalCountsEveryRow() {
        val water = product(1, "Mineral Water", "6281000000017")
        val cola = product(2, "Cola Can", "6281000000031")
        val loose = product(3, "Loose Dates", null)
        val vm = model(water, cola, loose)
        vm.setQuantity(water, 2)
        vm.setQuantity(cola, 3)
        // Upper-case WATER still matches Mineral Water. The total stays 2 + 3 = 5 even though Cola
        // Can is filtered out.
        vm.searchQuery = "WATER"
        vm.refresh()
        assertEquals(listOf("Mineral Water"), (vm.productsLive.value as List<*>).map { (it as LabelRow).product.name })
        assertEquals(5, vm.totalCountLive.value)
        vm.searchQuery = "031"
        vm.refresh()
        assertEquals(listOf("Cola Can"), (vm.productsLive.value as List<*>).map { (it as LabelRow).product.name })
    }
}
