/*
 * Drives the link-card screen under Robolectric against a stub backend that each test starts
 * itself. open starts the server, signs in, builds the activity and waits until the view model's
 * first page has loaded and the adapter shows that same list. The helpers poll the main looper
 * with its clock moving on rather than idling it once, because the adapter works out its diffs off
 * the main thread and backend replies come back from other threads. The row, footer and dialog
 * helpers scroll the RecyclerView first so the wanted child is bound before its views are read.
 */
package com.teldalin.pos.ui.customers

import android.app.Activity
import android.content.Intent
import android.media.ToneGenerator
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.catalog.CustomerRow
import app.linkcard.Idle
import app.linkcard.Submitting
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.android.material.textfield.TextInputEditText
import com.teldalin.pos.R
import com.teldalin.pos.data.remote.dto.AddCardRequest
import com.teldalin.pos.ui.auth.TestBackend
import com.teldalin.pos.ui.scan.ScannerActivity
import contract.ActivityContract
import core.ViewUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import stubs.server.StubServer
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/** The jobs through the link-card screen against the stubs/ backend, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class LinkCardJobsTest {
    /**
     * Null until open runs. A test that stops the server itself sets it back to null, so stop then
     * skips it.
     */
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /** The backend (seed [seed]) with the cashier signed in, and the screen once its first page is in. */
    private fun open(seed: Path = TestBackend.SEED): LinkCardActivity {
        // The server must be up before sign-in, and sign-in must come before the activity is
        // built, since setup starts the first page load.
        server = TestBackend.start(seed)
        TestBackend.signIn()
        val activity = Robolectric.buildActivity(LinkCardActivity::class.java).setup().get()
        // loadingFirst can turn false before the adapter's diff has landed, so the wait also needs
        // the shown list to match.
        settle { activity.viewModel.loadingFirst.value == false && shown(activity) }
        // Fails here if the first load set an error, rather than later in an unrelated assertion.
        assertNull(activity.viewModel.error.value)
        return activity
    }

    /** Runs the main looper, its clock going on (list layout and diffs, the backend's answers), until [done]; at most 10 s. */
    private fun settle(done: () -> Boolean) {
        // The deadline is wall-clock time, so a condition that never holds fails with "timed out"
        // after about 10 s, however far the looper clock has moved.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Each round moves the looper clock 20 ms and then sleeps 20 ms of real time, so work
            // on other threads can post its results back before the next check.
            idleFor(20)
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Reads the adapter's current list, which can lag the view model's list until a diff is
     * applied.
     */
    @Suppress("UNCHECKED_CAST")
    private fun rows(activity: LinkCardActivity): List<CustomerRow> = activity.cardItem.currentList as List<CustomerRow>

    /** The list shows the view model's rows (the adapter works out its changes off the main thread). */
    private fun shown(activity: LinkCardActivity) = activity.cardItem.currentList == activity.viewModel.customers.value

    private fun names(activity: LinkCardActivity) = rows(activity).map { it.name }

    private fun list(activity: LinkCardActivity) = activity.findViewById<RecyclerView>(R.id.list)!!

    /** The row view for [name], scrolled onto the screen. */
    private fun rowView(activity: LinkCardActivity, name: String): View {
        val recycler = list(activity)
        // The RecyclerView binds only children near the visible range, so the row is scrolled to
        // first. A name that is not in the list makes first throw.
        recycler.scrollToPosition(names(activity).indexOf(name))
        idleFor(20)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.name_view)?.text == name }
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    private fun footer(activity: LinkCardActivity): String {
        val recycler = list(activity)
        // The footer sits after the last row, at adapter position rows.size, so scrolling there
        // binds it. single fails if no footer view or more than one is attached.
        recycler.scrollToPosition(rows(activity).size)
        idleFor(20)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .mapNotNull { it.findViewById<TextView>(R.id.footer_text) }.single().text.toString()
    }

    /**
     * Moves the main looper clock by ms and runs everything due in that span, including delayed
     * posts such as the search pause.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openDialog(activity: LinkCardActivity, name: String): AlertDialog {
        // The row's link button opens the dialog, which the activity keeps in linkDialog. One idle
        // pass lets the click's posted work run first.
        rowView(activity, name).findViewById<View>(R.id.link_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.linkDialog!!
    }

    private fun broadcastScan(activity: LinkCardActivity, code: String) {
        // Sends the scanner broadcast action with the code in the "data" extra, as the screen's
        // receiver reads it. idle then delivers it on the main looper.
        activity.sendBroadcast(Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", code))
        shadowOf(Looper.getMainLooper()).idle()
    }

    // ---- the jobs

    @Test
    fun listsCustomersWithTheirSubAccountsAndTheCounts() {
        val activity = open()
        // Top-level customers are in name order, and each one's sub-accounts come right after it:
        // two after the third name.
        assertEquals(listOf("Huda Saleh", "Karim Mansour", "Layla Haddad", "Sami Haddad", "Nour Haddad"), names(activity))
        val layla = rowView(activity, "Layla Haddad")
        // A two-word name gives the first letter of each word.
        assertEquals("LH", text(layla, R.id.initials_view))
        // Username and phone are joined by a middle dot with two spaces on each side.
        assertEquals("layla.h  ·  0551002001", text(layla, R.id.details_view))
        assertEquals(activity.getString(R.string.txt_card_assigned_label, "8800100001"), text(layla, R.id.card_status_view))
        assertEquals(activity.getString(R.string.link_btn_change), text(layla, R.id.link_btn))
        // The tree line is gone on a top-level row and visible on a sub-account row, whose details
        // also start with the family-member tag.
        assertEquals(View.GONE, layla.findViewById<View>(R.id.tree_line)!!.visibility)
        val sami = rowView(activity, "Sami Haddad")
        assertEquals(View.VISIBLE, sami.findViewById<View>(R.id.tree_line)!!.visibility)
        assertEquals(activity.getString(R.string.txt_family_member_tag) + "  ·  sami.h  ·  0551002011", text(sami, R.id.details_view))
        val huda = rowView(activity, "Huda Saleh")
        assertEquals(activity.getString(R.string.txt_no_card_assigned), text(huda, R.id.card_status_view))
        assertEquals(activity.getString(R.string.link_btn_assign), text(huda, R.id.link_btn))
        // The summary takes the linked count, then the unlinked count: four rows with a card and
        // one without.
        assertEquals(activity.getString(R.string.link_footer_summary, 4, 1), footer(activity))
        assertFalse(activity.findViewById<View>(R.id.empty_layout)!!.isShown)
    }

    @Test
    fun searchRunsAfterAPauseAndPullToRefreshLoadsAgain() {
        val activity = open()
        activity.findViewById<TextInputEditText>(R.id.search_input)!!.setText("karim")
        // 400 ms after typing, all five rows still show. The filtered list arrives only later, and
        // settle waits for it.
        idleFor(400)
        assertEquals(5, rows(activity).size)
        settle { names(activity) == listOf("Karim Mansour") }
        // A card linked elsewhere shows after a pull to refresh.
        runBlocking { ViewUtils.api.addCard(2, AddCardRequest("8800777777", 2)) }
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and called as a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh keeps the search text: still one row, which now carries the new card.
        settle { rows(activity).singleOrNull()?.card == "8800777777" }
        // A refresh starts over at page 1 instead of going on from the last page loaded.
        assertEquals(1, activity.viewModel.page)
    }

    @Test
    fun aScannedCodeSearchesAndNoMatchShowsTheEmptyText() {
        val activity = open()
        // The scanned card number finds the one customer who holds it.
        broadcastScan(activity, "8800200001")
        settle { names(activity) == listOf("Karim Mansour") }
        activity.findViewById<TextInputEditText>(R.id.search_input)!!.setText("nobody-here")
        settle { rows(activity).isEmpty() && activity.viewModel.loadingFirst.value == false }
        assertTrue(activity.findViewById<View>(R.id.empty_layout)!!.isShown)
        assertEquals(activity.getString(R.string.err_name_required), activity.findViewById<TextView>(R.id.empty_text)!!.text.toString())
    }

    @Test
    fun theEmptyStateShowsTheLoadError() {
        val activity = open()
        // With the server gone, the next load fails. Clearing the field keeps stop from stopping
        // it a second time.
        server!!.stop()
        server = null
        activity.findViewById<TextInputEditText>(R.id.search_input)!!.setText("huda")
        settle { activity.viewModel.error.value != null && activity.viewModel.loadingFirst.value == false }
        assertTrue(activity.findViewById<View>(R.id.empty_layout)!!.isShown)
        // A failed load shows status_unknown in the empty layout, not the no-match text.
        assertEquals(activity.getString(R.string.status_unknown), activity.findViewById<TextView>(R.id.empty_text)!!.text.toString())
    }

    @Test
    fun aTypedCardIsLinkedToTheRowsCustomer() {
        val activity = open()
        val dialog = openDialog(activity, "Huda Saleh")
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextInputEditText>(R.id.link_card_input)!!.setText("8800300001")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog closing, the toast and the adapter catching up happen at different moments,
        // so all three are awaited.
        settle { !dialog.isShowing && ShadowToast.getLatestToast() != null && shown(activity) }
        assertEquals(activity.getString(R.string.txt_invoice_paid, "Huda Saleh"), ShadowToast.getTextOfLatestToast())
        assertEquals("8800300001", rows(activity).first { it.name == "Huda Saleh" }.card)
        assertEquals(activity.getString(R.string.txt_card_assigned_label, "8800300001"), text(rowView(activity, "Huda Saleh"), R.id.card_status_view))
        // After the link the counts move from 4 linked and 1 unlinked to 5 and 0.
        assertEquals(activity.getString(R.string.link_footer_summary, 5, 0), footer(activity))
        // On success the status goes back to Idle and the activity drops its cardBinding.
        assertEquals(Idle.INSTANCE, activity.viewModel.status.value)
        assertNull(activity.cardBinding)
    }

    @Test
    fun aScannedCardIsLinkedAndAnErrorShowsTheServersMessage() {
        val activity = open()
        // Turned on before the dialog opens. The start-icon click further down expects
        // ScannerActivity to be launched.
        TestBackend.prefs().edit().putBoolean("camera_scan_v2", true).commit()
        val dialog = openDialog(activity, "Huda Saleh")
        // Layla's card: the server refuses it for another customer.
        broadcastScan(activity, "8800100001")
        settle { activity.viewModel.status.value is app.linkcard.Error }
        assertTrue(dialog.isShowing)
        val status = dialog.findViewById<TextView>(R.id.link_card_status)!!
        assertTrue(status.isShown)
        assertEquals("This card is already assigned to another customer.", status.text.toString())
        // A refusal plays the negative-acknowledge tone, keeps the dialog open with the server's
        // text, and clears the input, which leaves the button off.
        assertEquals(ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().last().type())
        assertEquals("", dialog.findViewById<TextInputEditText>(R.id.link_card_input)!!.text.toString())
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        // A second scan, of a free card by the camera, links it.
        dialog.findViewById<View>(com.google.android.material.R.id.text_input_start_icon)!!.performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component!!.className)
        // Feeds back the result that activity would return, with the code under
        // ActivityContract.EXTRA_CODE. An OK result links the card with no button press.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(ActivityContract.EXTRA_CODE, "8800300002"))
        settle { !dialog.isShowing && shown(activity) }
        assertEquals("8800300002", rows(activity).first { it.name == "Huda Saleh" }.card)
    }

    // ---- the rules

    /** 45 more top-level customers ("Zed 01".."Zed 45"), sorting after the seed's. */
    private fun bigSeed(): Path {
        val seed = JsonParser.parseString(Files.readString(TestBackend.SEED)).asJsonObject
        val customers = seed.getAsJsonArray("customers")
        for (i in 1..45) {
            customers.add(JsonObject().apply {
                addProperty("id", 100 + i)
                // The two-digit padding keeps name order equal to number order, so "Zed 09" sorts
                // before "Zed 10".
                addProperty("name", "Zed %02d".format(i))
                addProperty("username", "zed$i")
                // %05d pads the number: i = 7 gives 0550000007.
                addProperty("phone", "05500%05d".format(i))
                addProperty("status", 1)
                // Every third customer gets a card (i = 3, 6 .. 45), which makes 15 with a card
                // and 30 without.
                add("cards", JsonArray().apply { if (i % 3 == 0) add("77000%05d".format(i)) })
                addProperty("balance", 0)
            })
        }
        // Written to a temp file because TestBackend.start takes a path.
        return Files.createTempFile("seed", ".json").also { Files.writeString(it, seed.toString()) }
    }

    @Test
    fun pagesFollowTheRowsAlreadyShownUntilNoneAreLeft() {
        val activity = open(bigSeed())
        // Page 1: 20 customers and Layla's two sub-accounts.
        assertEquals(22, rows(activity).size)
        // The seed's 3 top-level customers plus these 45 make 48, more than one page of 20.
        assertTrue(activity.viewModel.hasMore)
        val firstPage = names(activity)
        // Not all in yet: the footer shows the larger of the two counts (9 with a card, 13 without).
        assertEquals(activity.getString(R.string.link_footer_more, 13), footer(activity))
        // Back to the top, so the scrolls below all start from the same place.
        list(activity).scrollToPosition(0)
        idleFor(20)
        var pages = 1
        while (activity.viewModel.hasMore) {
            val before = rows(activity).size
            // A scroll far past the end reaches the last rows, and that asks the view model for
            // the next page.
            list(activity).scrollBy(0, 100_000)
            // Waits for new rows and for loadingMore to turn off, so the hasMore check that
            // follows sees this page's result.
            settle { rows(activity).size > before && activity.viewModel.loadingMore.value == false }
            pages++
        }
        // 48 top-level customers at 20 a page load as 20, 20 and 8, which is three pages. The rows
        // come to 22 + 20 + 8 = 50.
        assertEquals(3, pages)
        val all = names(activity)
        // Later pages are appended after the rows already shown, without reordering or repeating
        // any of them.
        assertEquals(firstPage, all.take(firstPage.size))
        assertEquals(50, all.size)
        assertEquals(all.size, all.toSet().size)
        assertEquals(listOf("Zed 43", "Zed 44", "Zed 45"), all.takeLast(3))
        // The counts cover every page: the seed's 4 and 1, plus the 15 and 30 added by bigSeed.
        assertEquals(4 + 15, activity.viewModel.linkedCount.value)
        assertEquals(1 + 30, activity.viewModel.unlinkedCount.value)
        assertTrue(activity.viewModel.finished)
    }

    @Test
    fun subAccountsFollowTheirParentAndTheLastClosesTheFamily() {
        val activity = open()
        // The rows from the parent on. Destructuring takes the first three: the parent and its two
        // sub-accounts.
        val family = rows(activity).dropWhile { it.name != "Layla Haddad" }
        val (parent, first, last) = family
        assertFalse(parent.nested)
        assertFalse(parent.isFamilyMember)
        assertTrue(first.nested && first.isFamilyMember && !first.lastInFamily)
        assertTrue(last.nested && last.isFamilyMember && last.lastInFamily)
        // The deleted sub-account has no row.
        assertFalse(names(activity).contains("Rami Haddad"))
        // Each row's TreeLineView takes isLast from the row's lastInFamily, so only the family's
        // last sub-account is marked.
        val lines = listOf("Sami Haddad", "Nour Haddad").map { rowView(activity, it).findViewById<TreeLineView>(R.id.tree_line)!! }
        assertFalse(lines[0].isLast)
        assertTrue(lines[1].isLast)
    }

    @Test
    fun theLinkButtonNeedsACardAndIsOffWhileSubmitting() {
        val activity = open()
        val dialog = openDialog(activity, "Huda Saleh")
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val input = dialog.findViewById<TextInputEditText>(R.id.link_card_input)!!
        assertFalse(button.isEnabled)
        // Blank input counts as no card, so spaces keep the button off.
        input.setText("   ")
        assertFalse(button.isEnabled)
        input.setText("8800300003")
        assertTrue(button.isEnabled)
        // The server answers only once the test lets go of it, so the link is on its way meanwhile.
        synchronized(server!!) {
            button.performClick()
            // The status turns Submitting on the click itself, before any reply arrives.
            assertEquals(Submitting.INSTANCE, activity.viewModel.status.value)
            assertFalse(button.isEnabled)
            assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.link_card_progress)!!.visibility)
            // Typing while the link is on its way leaves the button off.
            input.setText("8800300004")
            assertFalse(button.isEnabled)
        }
        // Leaving the synchronized block lets the reply through, and the dialog closes on success.
        settle { !dialog.isShowing }
        assertEquals(Idle.INSTANCE, activity.viewModel.status.value)
    }
}
