/*
 * Checks the return cart's arithmetic on a two-line sale that is set straight on the view model's
 * saleDetail, with no backend. Quantities change through adjustQuantity one step at a time.
 * selectedQuantities maps each line's id to the quantity picked for it.
 */
package app.reprint

import com.teldalin.pos.data.model.SaleDetail
import com.teldalin.pos.data.model.SaleLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The return sheet's rules: quantities per line and the refund they come to. */
@RunWith(RobolectricTestRunner::class)
class ReturnRulesTest {
    /**
     * Four crisps at 25 and two juices at 50 make the 200 gross from which each line's share of
     * the discount is taken.
     */
    private val crisps = SaleLine(1, "Crisps", null, 25.0, 4, 100.0, 1, 0.0, 0, 0.0, null)
    private val juice = SaleLine(2, "Juice", null, 50.0, 2, 100.0, 1, 0.0, 0, 0.0, null)

    private fun cart() = ReturnCartViewModel(RuntimeEnvironment.getApplication()).apply {
        saleDetail.value = SaleDetail(1, "S-1", "", 1, "Layla", 1, "Main", "Mona", 207.0, 207.0, 15.0, 10.0, false,
            listOf(crisps, juice))
    }

    @Test
    fun theRefundTakesItsShareOfTheDiscountAndAddsTheTax() {
        val cart = cart()
        cart.adjustQuantity(crisps, 1)
        cart.adjustQuantity(crisps, 1)
        // 2 × 25 = 50 of a 200 gross: less 50/200 of the 10 discount = 47.5, plus 15 % tax.
        assertEquals(54.625, cart.computeRefundTotal(), 1e-9)
    }

    @Test
    fun aLineReturnsNoneUpToWhatWasSold() {
        val cart = cart()
        // Three steps up stop at the two juices sold. Three steps down stop at zero, where the
        // line leaves the map instead of staying at 0.
        repeat(3) { cart.adjustQuantity(juice, 1) }
        assertEquals(mapOf(2 to 2), cart.selectedQuantities.value)
        repeat(3) { cart.adjustQuantity(juice, -1) }
        assertEquals(emptyMap<Int, Int>(), cart.selectedQuantities.value)
    }
}
