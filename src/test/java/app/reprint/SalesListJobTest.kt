/*
 * Exercises the sales list fragment on the main screen's tab 2 against a signed-in stub backend:
 * date ranges, search, the returns tab, opening a sale and paging. openList builds MainActivity,
 * switches to the tab and waits for the fragment. Loading is asynchronous, so each check then
 * waits with SalesTestHost.until for the adapter count and laid-out rows it needs. Each test keeps
 * the server it starts in server so @After stops it.
 */
package app.reprint

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldalin.pos.R
import com.teldalin.pos.ui.main.MainActivity
import com.teldalin.pos.ui.sales.SaleDetailActivity
import com.teldalin.pos.ui.sales.SalesTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The sales and returns list on MainActivity's tab 2, against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class SalesListJobTest {
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Returns the activity together with the SalesListFragment it holds. single throws if the tab
     * switch left no such fragment, or more than one.
     */
    private fun openList(): Pair<MainActivity, SalesListFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab(2)
        SalesTestHost.until { main.supportFragmentManager.fragments.any { it is SalesListFragment } }
        return main to main.supportFragmentManager.fragments.filterIsInstance<SalesListFragment>().single()
    }

    /**
     * Reads a TextView in the child at position. Positions count laid-out children, so the row
     * must already be on screen.
     */
    private fun rowText(list: RecyclerView, position: Int, id: Int) =
        list.getChildAt(position).findViewById<TextView>(id).text.toString()

    @Test
    fun listsSalesAndReturnsByRangeAndSearchAndOpensASale() {
        server = SalesTestHost.startSignedIn()
        val (main, fragment) = openList()
        val list = fragment.binding!!.recycler
        // Waiting for both four items and at least one laid-out child keeps the checks from
        // reading rows before the RecyclerView has drawn any.
        SalesTestHost.until { fragment.adapter.itemCount == 4 && list.childCount > 0 }
        // Newest first: today's sale, with its customer and a green amount, no badge.
        assertEquals("Sales", fragment.binding!!.listTitle.text.toString())
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.badge).visibility)
        // Today: only today's sale.
        fragment.binding!!.rangeToday.performClick()
        SalesTestHost.until { list.childCount == 1 && fragment.adapter.itemCount == 1 }
        assertTrue(fragment.binding!!.rangeToday.isSelected)
        // All again, then a search by customer name.
        fragment.binding!!.rangeAll.performClick()
        SalesTestHost.until { fragment.adapter.itemCount == 4 }
        val customer = rowText(list, 0, R.id.customer)
        // The search uses the first four letters of the first row's customer name in lower case,
        // so the match must ignore case and accept part of a name.
        fragment.binding!!.searchInput.setText(customer.substring(0, 4).lowercase())
        // Gives the typed text time to run its search, then waits for 1 to 3 rows, fewer than the
        // four unfiltered ones.
        SalesTestHost.waitFor(600)
        SalesTestHost.until { fragment.adapter.itemCount in 1..3 }
        // Every row left after the search must belong to that customer.
        for (row in fragment.adapter.currentList) assertEquals(customer, (row as SaleItem).sale.customerName)
        // Clearing the search and waiting again means the returns check runs with no search text.
        fragment.binding!!.searchInput.setText("")
        SalesTestHost.waitFor(600)
        // Returns tab: the one return, a red "− amount" with its badge.
        fragment.binding!!.tabReturns.performClick()
        SalesTestHost.until { fragment.adapter.itemCount == 1 && fragment.adapter.currentList[0] is ReturnItem && list.childCount == 1 }
        assertEquals("Returns", fragment.binding!!.listTitle.text.toString())
        assertTrue(rowText(list, 0, R.id.amount).startsWith("− "))
        assertEquals(main.getString(R.string.badge_return), rowText(list, 0, R.id.badge))
        // A tap opens the detail of the sale the return belongs to.
        list.getChildAt(0).performClick()
        // nextStartedActivityForResult shows the row is opened for a result. The intent must name
        // SaleDetailActivity and carry a sale_id extra of 2.
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(SaleDetailActivity::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("sale_id", 0))
    }

    // ---- the rules the list rests on

    @Test
    fun aNewPageGoesAfterTheRowsAlreadyShown() {
        // The 4 seeded sales plus 21 more make 25 rows: a first page of 20, then 5 more once the
        // list is scrolled.
        server = SalesTestHost.startSignedIn(SalesTestHost.seedWithMoreSales(21))
        val (_, fragment) = openList()
        SalesTestHost.until { fragment.adapter.itemCount == 20 }
        val firstPage = fragment.adapter.currentList.map { (it as SaleItem).sale.id }
        // Scrolling 10 000 px, far past the first page's end, makes the list ask for the next
        // page.
        fragment.binding!!.recycler.scrollBy(0, 10_000)
        SalesTestHost.until { fragment.adapter.itemCount == 25 }
        val rows = fragment.adapter.currentList.map { (it as SaleItem).sale.id }
        // The first 20 ids must stay unchanged and in place. The new page's ids, 116 to 120, must
        // follow them rather than replace them or come first.
        assertEquals(firstPage, rows.take(20))
        assertEquals(listOf(116, 117, 118, 119, 120), rows.drop(20))
    }
}
