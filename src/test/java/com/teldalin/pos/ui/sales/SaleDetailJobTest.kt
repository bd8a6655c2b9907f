package com.teldalin.pos.ui.sales

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.catalog.SaleSuccess
import app.format.CurrencyFormat
import com.google.android.material.appbar.MaterialToolbar
import com.teldalin.pos.R
import com.teldalin.pos.data.model.SaleDetail
import core.ViewUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import printer.PrinterHost
import stubs.server.StubServer

/** A sale's detail, its receipt on the printer stand-in and a partial return. */
@RunWith(RobolectricTestRunner::class)
class SaleDetailJobTest {
    @get:Rule
    val printed = TemporaryFolder()
    /**
     * Nullable so that stop() still works when a test fails before the server is started.
     */
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Starts the screen with the sale id in the intent extra sale_id and returns only once the
     * content view is visible, so the assertions see loaded data.
     */
    private fun open(saleId: Int): SaleDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SaleDetailActivity::class.java).putExtra("sale_id", saleId)
        val activity = Robolectric.buildActivity(SaleDetailActivity::class.java, intent).setup().get()
        SalesTestHost.until { activity.findViewById<View>(R.id.content).visibility == View.VISIBLE }
        return activity
    }

    /**
     * Reads the sale through the app's repository, outside the screen. The cast throws if the
     * result is not a SaleSuccess, which fails the test there.
     */
    private fun sale(id: Int) = (runBlocking { ViewUtils.salesRepository.getSaleDetail(id, "offline") } as SaleSuccess<SaleDetail>).value

    @Test
    fun showsTheSaleAndPrintsItsReceipt() {
        server = SalesTestHost.startSignedIn()
        PrinterHost.install(RuntimeEnvironment.getApplication(), printed.root, 0)
        val sale = sale(1)
        val activity = open(1)
        assertEquals(sale.reference, activity.findViewById<MaterialToolbar>(R.id.toolbar).title.toString())
        assertEquals(CurrencyFormat.format(sale.total), activity.findViewById<TextView>(R.id.total).text.toString())
        assertEquals(activity.getString(R.string.status_completed), activity.findViewById<TextView>(R.id.warning).text.toString())
        // Five metadata rows are expected for sale 1, and one items row per sale line.
        assertEquals(5, activity.findViewById<LinearLayout>(R.id.meta_container).childCount)
        assertEquals(sale.lines.size, activity.findViewById<LinearLayout>(R.id.items_container).childCount)
        assertTrue(activity.findViewById<View>(R.id.submit_status_return).isEnabled)

        // Here the view with id submit_return is the one that prints. The test expects the
        // receipt_printed toast and exactly one PNG in the printer folder.
        activity.findViewById<View>(R.id.submit_return).performClick()
        SalesTestHost.until { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.receipt_printed), ShadowToast.getTextOfLatestToast())
        assertEquals(1, printed.root.listFiles { f -> f.name.endsWith(".png") }!!.size)
    }

    @Test
    fun aPartialReturnIsRecordedAndTheListIsToldToReload() {
        server = SalesTestHost.startSignedIn()
        val sale = sale(1)
        val activity = open(1)
        // This opens the return sheet, which the next line picks up as the latest dialog.
        activity.findViewById<View>(R.id.submit_status_return).performClick()
        val sheet = ShadowDialog.getLatestDialog() as Dialog
        val lines = sheet.findViewById<RecyclerView>(R.id.return_list)
        // Waits until the sheet has laid out one row per sale line.
        SalesTestHost.until { lines.childCount == sale.lines.size }
        val confirm = sheet.findViewById<View>(R.id.confirm_button)
        // With no quantity chosen yet, confirm starts disabled.
        assertFalse(confirm.isEnabled)
        lines.getChildAt(0).findViewById<View>(R.id.btn_plus).performClick()
        // Runs the main looper 200 ms on, past the quantity buttons' debounce, so the first tap is
        // applied before the second.
        SalesTestHost.waitFor(200)
        lines.getChildAt(0).findViewById<View>(R.id.btn_plus).performClick()
        SalesTestHost.waitFor(200)
        // Two taps on the first row's plus give quantity 2 for that product and no entry for any
        // other line.
        assertEquals(mapOf(sale.lines[0].productId to 2), activity.getViewModel().selectedQuantities.value)
        // The sheet's total must be the view model's refund total in the app's currency format.
        assertEquals(CurrencyFormat.format(activity.getViewModel().computeRefundTotal()),
            sheet.findViewById<TextView>(R.id.return_total).text.toString())
        assertTrue(confirm.isEnabled)

        confirm.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SalesTestHost.until { activity.getString(R.string.return_done) == ShadowToast.getTextOfLatestToast() }
        assertEquals(100, shadowOf(activity).resultCode)
        assertFalse(sheet.isShowing)
        SalesTestHost.until { activity.findViewById<TextView>(R.id.warning).text.toString() == activity.getString(R.string.returned) }
        // Reading the sale again through the repository checks that the return was stored, not
        // just shown on screen.
        assertTrue(sale(1).isReturned)
    }
}
