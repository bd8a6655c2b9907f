/*
 * Drives the main screen under Robolectric against the stub backend: the greeting, the running
 * clock, the shortcut tiles that start activities or swap fragments, and the catalog resync.
 * @Before starts the server and logs in through the app's dispatcher, so each test starts signed
 * in, and @After stops the server. Timed work is advanced by idling the main looper for set spans
 * with settle. Where a network reply must arrive, the test uses TestBackend.idleUntil instead.
 */
package app.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.teldalin.pos.R
import com.teldalin.pos.ui.auth.TestBackend
import com.teldalin.pos.ui.barcode.PrintBarcodeActivity
import com.teldalin.pos.ui.customers.LinkCardActivity
import com.teldalin.pos.ui.main.MainActivity
import com.teldalin.pos.ui.pos.PosActivity
import com.teldalin.pos.ui.sales.ReprintActivity
import core.ViewUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer
import java.time.Duration

/** The home jobs through the main screen, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeJobsTest {
    private lateinit var server: StubServer

    @Before
    fun signIn() {
        server = TestBackend.start()
        // signs in as the login screen does: token, user name and store name are stored
        runBlocking { ViewUtils.dispatcher.login("cashier@greenvalley.test", "cashier123", "x") }
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Advances the paused main looper's clock by ms and runs the posts that come due in that span,
     * such as the clock's one-second tick and fragment transactions.
     */
    private fun settle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Finds a tile among the list's laid-out children by its label text. first throws
     * NoSuchElementException when no child shows that label, so the tile must be on screen.
     */
    private fun tile(main: MainActivity, label: String): View {
        val list = main.findViewById<RecyclerView>(R.id.shortcut_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.label).text.toString() == label }
    }

    @Test
    fun homeGreetsRunsTheClockAndItsTilesOpenTheirScreensAndTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        assertEquals("Green Valley Market", main.findViewById<TextView>(R.id.greeting).text.toString())
        assertEquals("Yusuf Amin", main.findViewById<TextView>(R.id.user_name).text.toString())
        val clock = main.findViewById<TextView>(R.id.clock_text)
        // The clock text must have some text and a four-digit year, a bullet with two spaces on
        // each side, then HH:mm:ss and more text.
        assertTrue(clock.text.matches(Regex(".+ \\d{4}  •  \\d{2}:\\d{2}:\\d{2} .+")))
        // Blanking the text before advancing one second shows the clock rewrites itself. Without
        // the blank, the old text alone would pass the next check.
        clock.text = ""
        settle(1000)
        assertTrue(clock.text.isNotEmpty()) // it ticks every second
        // Eight tiles in all, every one of them tapped below.
        assertEquals(8, main.findViewById<RecyclerView>(R.id.shortcut_list).adapter!!.itemCount)

        // Each of these four tiles starts an activity. nextStartedActivity pops the intent it
        // returns, so each check sees only its own tile's start.
        mapOf("New sale" to PosActivity::class.java, "Reprint" to ReprintActivity::class.java,
            "Link card" to LinkCardActivity::class.java, "Labels" to PrintBarcodeActivity::class.java).forEach { (label, screen) ->
            tile(main, label).performClick()
            settle(800)
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // The fragment now in the main container. The !! fails the test at once if none is there.
        fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        tile(main, "Settings").performClick()
        settle(800)
        assertEquals("SettingsFragment", shown().javaClass.simpleName)
        // Reselecting tab 0 brings the tile list back after the Settings tile has swapped the
        // container's fragment.
        main.selectTab(0)
        settle(800)
        tile(main, "Reports").performClick()
        settle(800)
        assertEquals("SalesReportFragment", shown().javaClass.simpleName)
        // Sales and Returns open the same list fragment. Its returns argument is false for Sales
        // and true for Returns.
        for ((label, returns) in listOf("Sales" to false, "Returns" to true)) {
            main.selectTab(0)
            settle(800)
            tile(main, label).performClick()
            settle(800)
            assertEquals("SalesListFragment", shown().javaClass.simpleName)
            assertEquals(returns, shown().requireArguments().getBoolean("returns"))
        }
    }

    @Test
    fun theResyncButtonAsksThenSyncsTheCatalogAndTheSyncRowFollows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        // The resync button first asks for confirmation, and pressing the dialog's positive button
        // starts the catalog sync.
        main.findViewById<View>(R.id.resync_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The sync answers off the main thread, so the looper runs until a toast appears. Only
        // then are the done message, the sync row's text and the hidden progress bar checked.
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.catalog_refresh_done), ShadowToast.getTextOfLatestToast())
        assertTrue(main.findViewById<TextView>(R.id.sync_text).text.toString().startsWith("Catalog synced"))
        assertEquals(View.GONE, main.findViewById<View>(R.id.sync_progress).visibility)
    }
}
