/*
 * Runs the selling screens end to end under Robolectric. Before each test the stub server starts,
 * a user signs in and PrinterHost is pointed at a fresh temporary folder. Each test then opens a
 * screen, waits for its data and acts through real views, dialogs, broadcasts and activity
 * results. Clicks, broadcasts and adapter updates only take effect once queued main-looper work
 * runs, so most steps are followed by settle or a TestBackend.idleUntil wait. Checkout tests pass
 * through the cart sheet into the payment dialog and its keypad. Receipt tests build
 * InvoiceActivity directly and check the files written to the printer folder.
 */
package com.teldalin.pos.ui.pos

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.pos.listeners.Chip
import app.pos.listeners.Receipt
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.teldalin.pos.R
import com.teldalin.pos.data.model.CartItem
import com.teldalin.pos.ui.auth.TestBackend
import com.teldalin.pos.ui.main.MainActivity
import com.teldalin.pos.ui.scan.ScannerActivity
import contract.ActivityContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import printer.PrinterHost
import printer.ReceiptPrinter
import report.encoders.BitmapUtils
import stubs.server.StubServer
import woyou.aidlservice.jiuiv5.PrinterStandInService
import java.io.File
import java.time.Duration

/** The selling jobs through the real screens, against the stubs/ backend and the printer stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PosJobsTest {
    /**
     * JUnit gives every test its own empty folder, so print files counted in one test cannot come
     * from another.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var server: StubServer
    private lateinit var printed: File
    /**
     * A getter, so each use reads the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Kept in a field so stop() can shut down this same server. It starts before signIn, which
        // needs a running server.
        server = TestBackend.start()
        TestBackend.signIn()
        printed = tmp.newFolder("printer")
        // Print output for the whole test lands in this folder, which the receipt tests read back.
        PrinterHost.install(app, printed, 0)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun open(): PosActivity {
        // setup() runs the activity through create, start and resume until it is visible, so the
        // grid can lay out child views.
        val activity = Robolectric.buildActivity(PosActivity::class.java).setup().get()
        // Both conditions are needed: tiles() reads laid-out children, not adapter items, so the
        // loading flag alone could leave it with nothing to read.
        TestBackend.idleUntil { activity.viewModel.isLoading.value == false && grid(activity).childCount > 0 }
        return activity
    }

    private fun grid(activity: Activity) = activity.findViewById<RecyclerView>(R.id.product_grid)

    /**
     * Only views laid out on screen, in screen order, which can be fewer than the adapter holds;
     * itemCount is used where the full count matters.
     */
    private fun tiles(activity: Activity) = grid(activity).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Moves Robolectric's paused main looper forward by ms of virtual time, running every posted
     * or delayed task due by then; the default is 100 ms.
     */
    private fun settle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The grid's adapter works out each new list off the main thread: waits until it holds the view model's list, then lets the grid lay out. */
    private fun gridSettled(activity: PosActivity) {
        // Compares the lists by equality, so the wait ends once the adapter's diff has committed
        // the same products the view model published.
        TestBackend.idleUntil { activity.productAdapter.currentList == activity.viewModel.filteredProducts.value }
        settle()
    }

    private fun cartCount(activity: Activity) = activity.findViewById<TextView>(R.id.cart_count).text.toString()

    private fun scanBroadcast(code: String) {
        // Sends the code in the scanner broadcast's "data" extra; the settle lets the registered
        // receiver run on the main looper before the caller asserts.
        app.sendBroadcast(Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED").putExtra("data", code))
        settle()
    }

    @Test
    fun catalogShowsProductsCategoriesWarehousesAndSearch() {
        val activity = open()
        // itemCount counts every product in the list, including any not laid out as tiles.
        assertEquals(8, grid(activity).adapter!!.itemCount)
        val bananas = tiles(activity).first()
        assertEquals("Bananas", bananas.text(R.id.product_name))
        assertEquals("5.90 SR", bananas.text(R.id.product_price))
        assertEquals(listOf("All", "Drinks", "Snacks", "Produce", "Groceries"), activity.categoryAdapter.items.map { (it as Chip).label })

        val chips = activity.findViewById<RecyclerView>(R.id.category_list)
        settle()
        // The settle above lays the chips out first; child 2 is the third label checked above,
        // "Snacks", which leaves its two products.
        chips.getChildAt(2).performClick()
        gridSettled(activity)
        assertEquals(listOf("Chocolate Bar", "Potato Chips 150 g"), tiles(activity).map { it.text(R.id.product_name) })
        // Back to "All", so the warehouse filter below starts from the whole catalog.
        chips.getChildAt(0).performClick()
        settle()

        activity.binding.toolbar.menu.performIdentifierAction(R.id.menu_warehouse, 0)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("All warehouses", picker.listView.adapter.getItem(0))
        assertEquals("Back Store", picker.listView.adapter.getItem(2))
        // Position 2 is "Back Store" as checked above; the grid drops to 4 of the 8 products and
        // the menu title takes the warehouse name.
        picker.listView.performItemClick(null, 2, 2)
        gridSettled(activity)
        assertEquals(4, grid(activity).adapter!!.itemCount)
        assertEquals("Back Store", activity.binding.toolbar.menu.findItem(R.id.menu_warehouse).title)

        // typed (not scanned) text only filters
        val search = activity.binding.searchInput
        "juice".forEach { search.append(it.toString()); settle(150) }
        // Letters go in one at a time with 150 ms between, like keystrokes; the 600 ms wait gives
        // any delayed filtering time to run before the grid is read.
        settle(600)
        gridSettled(activity)
        assertEquals(listOf("Orange Juice 1 L"), tiles(activity).map { it.text(R.id.product_name) })
        search.setText("")
        "zzz".forEach { search.append(it.toString()); settle(150) }
        settle(600)
        gridSettled(activity)
        assertEquals(0, grid(activity).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_layout).visibility)
        // A search that matches nothing shows the empty layout with the scan prompt in place of
        // the grid.
        assertEquals(app.getString(R.string.scan_prompt), activity.findViewById<TextView>(R.id.empty_text).text.toString())
    }

    @Test
    fun theSyncBannerResyncsTheCatalogAndReportsTheResult() {
        val activity = open()
        val banner = activity.findViewById<TextView>(R.id.sync_status)
        assertEquals(View.GONE, banner.visibility) // a catalog fetched just now is not stale
        // Tapping the banner asks for confirmation first; the positive button starts the resync
        // against the server.
        banner.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The result comes back through the server asynchronously, so the test waits for the toast
        // before reading it.
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.print_success), ShadowToast.getTextOfLatestToast())
        assertEquals(app.getString(R.string.printing), banner.text.toString())
        // After the resync the grid still holds all 8 products.
        assertEquals(8, grid(activity).adapter!!.itemCount)
    }

    @Test
    fun aTapOrAScanAddsAProductWithTheBeepAndAnUnknownCodeGivesTheErrorTone() {
        // Committed before open(), so the activity already sees the flag when it is created.
        TestBackend.prefs().edit().putBoolean("camera_scan_v2", true).commit()
        val activity = open()
        // Marks this sound as loaded in the shadow pool, so that a later play call is recorded and
        // the check below can see it.
        shadowOf(BitmapUtils.soundPool).notifyResourceLoaded(2131820546, true)
        tiles(activity).first().performClick()
        settle()
        assertEquals("Cart: 1", cartCount(activity))
        assertEquals("5.90 SR", activity.findViewById<TextView>(R.id.cart_total_text).text.toString())

        // A broadcast scan adds a product the way a tap does and plays the sound checked next.
        scanBroadcast("6281000000031")
        assertEquals("Cart: 2", cartCount(activity))
        assertTrue(shadowOf(BitmapUtils.soundPool).wasResourcePlayed(2131820546))

        // A full code typed into the search field adds its product after the wait and clears the
        // field, whereas the partial text in the catalog test only filters.
        activity.binding.searchInput.setText("6281000000017")
        settle(600)
        assertEquals("Cart: 3", cartCount(activity))
        assertEquals("", activity.binding.searchInput.text.toString())

        // An unknown code adds nothing: it shows a toast naming the code and plays a tone.
        scanBroadcast("999")
        assertEquals("No product with code 999", ShadowToast.getTextOfLatestToast())
        assertEquals(26, ShadowToneGenerator.getPlayedTones().last().type())
        assertEquals("Cart: 3", cartCount(activity))

        // The search field's start icon launches ScannerActivity for a result.
        activity.binding.searchLayout.findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component!!.className)
        // The shadow sends RESULT_OK with EXTRA_CODE back through the activity's result handling,
        // which adds that code like a scan.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(ActivityContract.EXTRA_CODE, "6281000000031"))
        settle()
        assertEquals("Cart: 4", cartCount(activity))
        // One tap at 5.90, the code ending 031 scanned twice at 2.50 and the code ending 017 typed
        // once at 1.50: 5.90 + 5.00 + 1.50 = 12.40.
        assertEquals(1.5 + 2 * 2.5 + 5.9, activity.viewModel.cartTotal.value!!, 0.001)
    }

    @Test
    fun theCartSheetChangesQuantitiesAndClearsAndTheToolbarClearsAndCloses() {
        val activity = open()
        tiles(activity).first().performClick()
        tiles(activity)[1].performClick()
        settle()
        // Opens the cart sheet, which shows one line per product.
        activity.findViewById<View>(R.id.checkout_button).performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val lines = sheet.findViewById<RecyclerView>(R.id.cartList)!!
        settle()
        // Plus on the first line raises it to 2 × 5.90 = 11.80, and the cart count adds quantities
        // across lines: 2 + 1 = 3.
        lines.getChildAt(0).findViewById<View>(R.id.btn_plus).performClick()
        settle()
        assertEquals("2", lines.getChildAt(0).text(R.id.cart_item_quantity))
        assertEquals("11.80 SR", lines.getChildAt(0).text(R.id.cart_item_total))
        assertEquals("Cart: 3", cartCount(activity))
        // Minus on a line with quantity 1 removes the line and leaves only the first one, so the
        // sheet total equals that line.
        lines.getChildAt(1).findViewById<View>(R.id.btn_minus).performClick()
        settle()
        assertEquals(1, lines.adapter!!.itemCount)
        assertEquals("11.80 SR", sheet.findViewById<TextView>(R.id.sheetTotalText)!!.text.toString())
        // Clearing empties the cart and dismisses the sheet.
        sheet.findViewById<View>(R.id.sheetClearButton)!!.performClick()
        settle()
        assertEquals("Cart: 0", cartCount(activity))
        assertFalse(sheet.isShowing)

        tiles(activity).first().performClick()
        settle()
        // The toolbar's clear item empties the cart even with the sheet closed, and confirms with
        // a toast.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.menu_clear, 0)
        settle()
        assertEquals(app.getString(R.string.cart_cleared), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.viewModel.cartItems.isEmpty())
        // The close item finishes the activity.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.menu_close, 0)
        assertTrue(activity.isFinishing)
    }

    /**
     * Goes through the cart sheet's checkout button, so the payment dialog comes from the same
     * path a cashier takes; the caller fills the cart first.
     */
    private fun openCheckout(activity: PosActivity): AlertDialog {
        activity.findViewById<View>(R.id.checkout_button).performClick()
        settle()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.sheetCheckoutButton)!!.performClick()
        settle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun key(dialog: AlertDialog, label: String) {
        // Presses the keypad key whose text equals label; first() throws if no key matches.
        val keypad = dialog.findViewById<GridLayout>(R.id.scannerView)!!
        (0 until keypad.childCount).map { keypad.getChildAt(it) as TextView }.first { it.text == label }.performClick()
    }

    @Test
    fun cardCheckoutAsksForTheAccessCodeRejectsAWrongOneAndOpensTheReceipt() {
        val activity = open()
        tiles(activity)[2].performClick() // Chocolate Bar 3.00
        settle()
        val dialog = openCheckout(activity)
        assertEquals("3.00 SR", dialog.findViewById<TextView>(R.id.totalText)!!.text.toString())
        // With no card number the positive button only sets an error on the card field.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(app.getString(R.string.card_number_required), dialog.findViewById<TextInputLayout>(R.id.inputLayoutBarcode)!!.error.toString())

        dialog.findViewById<TextView>(R.id.inputBarcode)!!.text = "8800100001"
        // A known card number is checked against the server, and the access-code panel appears
        // once it is verified.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val panel = dialog.findViewById<View>(R.id.panel)!!
        TestBackend.idleUntil { panel.visibility == View.VISIBLE }
        val status = dialog.findViewById<TextView>(R.id.statusText)!!
        assertEquals(app.getString(R.string.invoice_verified), status.text.toString())

        "9999".forEach { key(dialog, it.toString()) }
        // A wrong code makes the server lookup fail, which shows invoice_invalid both as the
        // status text and as the code field's error.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestBackend.idleUntil { status.text.toString() == app.getString(R.string.invoice_invalid) }
        assertEquals(app.getString(R.string.invoice_invalid), dialog.findViewById<TextInputLayout>(R.id.inputLayout)!!.error.toString())

        "4321".forEach { key(dialog, it.toString()) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        // nextStartedActivity takes the queued intent off the shadow's queue, so it is kept in
        // next inside the wait rather than read twice.
        TestBackend.idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(InvoiceActivity::class.java.name, next!!.component!!.className)
        // The receipt travels as a serializable extra; its total equals the single 3.00 item in
        // the cart.
        val receipt = next!!.getSerializableExtra("receipt") as Receipt
        assertEquals("Layla Haddad", receipt.customerName)
        assertEquals("Green Valley Market", receipt.storeName)
        assertEquals(3.0, receipt.total, 0.001)
        assertNotNull(receipt.reference)
        // A completed sale dismisses the dialog and empties the cart.
        assertFalse(dialog.isShowing)
        assertTrue(activity.viewModel.cartItems.isEmpty())
    }

    @Test
    fun aPriceChangedOnTheServerGivesTheCatalogChangedMessageAndResyncs() {
        val activity = open()
        val cola = activity.viewModel.allProducts.map { it as com.teldalin.pos.data.model.Product }.first { it.id == 3 }
        // The cart line holds a copy priced 2.0, while the catalog item it was copied from has the
        // price the final wait expects, 2.5.
        activity.viewModel.cartItems.add(CartItem(cola.copy(price = 2.0), 1))
        // Publishes the manual change to the cart, which the checkout dialog reads.
        activity.viewModel.publishCart()
        val dialog = openCheckout(activity)
        dialog.findViewById<TextView>(R.id.inputBarcode)!!.text = "8800200001"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val status = dialog.findViewById<TextView>(R.id.statusText)!!
        // The server refuses the stale price, and the dialog reports that the catalog changed.
        TestBackend.idleUntil { status.text.toString() == app.getString(R.string.pos_catalog_changed) }
        // The resync then refreshes the cart line to the server price, 2.0 to 2.5.
        TestBackend.idleUntil { activity.viewModel.cartItems.first().product.price == 2.5 }
    }

    @Test
    fun theReceiptScreenShowsAndPrintsTheReceiptAndItsButtonsGoBackOrHome() {
        // Binds the printer service through ReceiptPrinter.connection before the receipt screen
        // opens, so its print has a service to reach.
        app.bindService(Intent(PrinterStandInService.ACTION).setPackage(PrinterStandInService.PACKAGE), ReceiptPrinter.connection, 1)
        settle()
        // Two of sampleProduct at 2.5 each, giving the total of 5.0.
        val receipt = Receipt("Green Valley Market", "Layla Haddad", arrayListOf(CartItem(sampleProduct(), 2)), 5.0, "SL-0005", "01/01/2026 10:00 AM")
        val intent = Intent(app, InvoiceActivity::class.java).putExtra("receipt", receipt)
        val activity = Robolectric.buildActivity(InvoiceActivity::class.java, intent).setup().get()
        // Printing starts on its own when the screen opens; the toast marks its end.
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.receipt_printed) }
        // The first print is written as print-0001.png in the test's folder, and the journal
        // records it as a bitmap.
        assertTrue(File(printed, "print-0001.png").exists())
        assertTrue(File(printed, "journal.txt").readText().contains("bitmap print-0001.png"))
        assertNotNull(activity.findViewById<android.widget.ImageView>(R.id.receipt_image).drawable)
        assertTrue(activity.findViewById<View>(R.id.print_button).isEnabled)

        activity.findViewById<View>(R.id.home_button).performClick()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The flags must equal exactly CLEAR_TOP plus SINGLE_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, home.flags)
        assertTrue(activity.isFinishing)

        val again = Robolectric.buildActivity(InvoiceActivity::class.java, intent).setup().get()
        // Its print ends within the test, so its message is not left for the next one.
        TestBackend.idleUntil { again.findViewById<View>(R.id.print_button).isEnabled }
        // The new-sale button finishes the screen without starting the main activity.
        again.findViewById<View>(R.id.new_sale_button).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun withoutThePrinterTheReceiptScreenSaysSo() {
        // With the printer removed, the receipt screen reports it as missing rather than printing.
        PrinterHost.uninstall(app)
        // The reference may be null.
        val receipt = Receipt("Green Valley Market", "Layla Haddad", arrayListOf(CartItem(sampleProduct(), 1)), 2.5, null, "01/01/2026 10:00 AM")
        Robolectric.buildActivity(InvoiceActivity::class.java, Intent(app, InvoiceActivity::class.java).putExtra("receipt", receipt)).setup()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.printer_missing) }
    }

    /**
     * Product id 3 with the code the scan tests use, priced 2.5.
     */
    private fun sampleProduct() = com.teldalin.pos.data.model.Product(3, "Cola Can 330 ml", "6281000000031", 2.5, 1, 1, "Drinks", null, 0.0)
}
