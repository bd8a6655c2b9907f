package com.teldalin.pos.ui.sales

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldalin.pos.R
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
import org.robolectric.shadows.ShadowToast
import printer.PrinterHost
import stubs.server.StubServer

/** Reprinting a recent sale's receipt on the printer stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReprintJobTest {
    @get:Rule
    val printed = TemporaryFolder()
    /**
     * Nullable so that stop() still works when the test fails before the server is started.
     */
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun listsTheLatestReturnableSalesAndReprintsOne() {
        server = SalesTestHost.startSignedIn()
        PrinterHost.install(RuntimeEnvironment.getApplication(), printed.root, 0)
        val activity = Robolectric.buildActivity(ReprintActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Sale 2 was returned, so the three others are offered, newest first.
        SalesTestHost.until { activity.adapter.itemCount == 3 && list.childCount > 1 }
        assertEquals(listOf(4, 3, 1), activity.adapter.currentList.map { (it as com.teldalin.pos.data.model.SaleSummary).id })
        val button = list.getChildAt(0).findViewById<Button>(R.id.tvReprintBtn)
        assertEquals(activity.getString(R.string.reprint), button.text.toString())

        // The server answers only once the test lets go of it, so the print waits for the sale meanwhile.
        synchronized(server!!) {
            // StubServer.route is synchronized on the server instance, so holding its monitor here
            // stalls the print's request until the block ends.
            button.performClick()
            assertEquals(4, activity.getViewModel().printingSaleId.value)
            SalesTestHost.until { list.getChildAt(0).findViewById<TextView>(R.id.tvReprintBtn).text == activity.getString(R.string.receipt_printing) }
            // While row 0 prints, row 1's button is disabled.
            assertFalse(list.getChildAt(1).findViewById<Button>(R.id.tvReprintBtn).isEnabled)
        }
        SalesTestHost.until { ShadowToast.getLatestToast() != null }
        // This toast shows that the app reached the printer through the bind that PrinterHost set
        // up.
        assertEquals(activity.getString(R.string.receipt_printer_builtin_connected), ShadowToast.getTextOfLatestToast())
        assertEquals(1, printed.root.listFiles { f -> f.name.endsWith(".png") }!!.size)
        // The buttons are enabled again only after the print finishes, which can come after the
        // toast, so this waits instead of asserting at once.
        SalesTestHost.until { list.getChildAt(0).findViewById<Button>(R.id.tvReprintBtn).isEnabled }
        assertTrue(list.getChildAt(1).findViewById<Button>(R.id.tvReprintBtn).isEnabled)
    }
}
