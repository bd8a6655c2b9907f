/*
 * Drives the label printing screen under Robolectric against the stub backend and an installed
 * printer that records its commands in journal.txt inside a temporary folder. @Before starts the
 * server, signs in through the API so the screen loads with a token, and installs the printer in
 * mode 0. One test installs it again in mode 2, which writes label commands. open waits until the
 * view model has stopped loading and rows are laid out. The settle helpers then run the looper so
 * that clicks, the adapter's new lists and dialogs take effect before each check.
 */
package com.teldalin.pos.ui.barcode

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import com.teldalin.pos.R
import com.teldalin.pos.ui.auth.TestBackend
import com.teldalin.pos.ui.scan.ScannerActivity
import contract.ActivityContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import printer.PrinterHost
import report.encoders.BitmapUtils
import stubs.server.StubServer
import java.io.File
import java.time.Duration

/** The jobs through the label screen, against the stubs/ backend and the printer stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PrintBarcodeJobsTest {
    /**
     * JUnit deletes the temporary folder after each test, so every test starts with an empty
     * journal.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var server: StubServer
    private lateinit var printed: File
    /**
     * Read on each use, because Robolectric gives each test a new application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        server = TestBackend.start()
        TestBackend.signIn()
        printed = tmp.newFolder("printer")
        PrinterHost.install(app, printed, 0)
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun open(): PrintBarcodeActivity {
        val activity = Robolectric.buildActivity(PrintBarcodeActivity::class.java).setup().get()
        // Waits for loading to end and for at least one laid-out row, so tests can find rows by
        // name straight away.
        TestBackend.idleUntil { activity.viewModel.loadingLive.value == false && rows(activity).isNotEmpty() }
        return activity
    }

    private fun rows(activity: PrintBarcodeActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Waits until a laid-out row shows name, then returns it. Only on-screen rows are children of
     * the list, so the product must be visible.
     */
    private fun row(activity: PrintBarcodeActivity, name: String): View {
        TestBackend.idleUntil { rows(activity).any { it.text(R.id.itemName) == name } }
        return rows(activity).first { it.text(R.id.itemName) == name }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Idles the main looper for 800 ms of simulated time, so posted and delayed work can run.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))

    /** The list's adapter works out each new list off the main thread: runs the looper, waits until the adapter holds the view model's rows, then lets the list lay out. */
    private fun settle(activity: PrintBarcodeActivity) {
        settle()
        // Compares with ==, so the adapter must hold a list equal to the view model's, not just
        // one of the same size.
        TestBackend.idleUntil { activity.adapter.currentList == activity.viewModel.productsLive.value }
        settle()
    }

    /**
     * The lines the printer has written so far, or an empty list before the first print.
     */
    private fun journal() = File(printed, "journal.txt").let { if (it.exists()) it.readLines() else emptyList() }

    @Test
    fun loadsSettingsAndProductsAndListsThem() {
        val activity = open()
        // Eight products load with none picked, so each row shows quantity 0.
        assertEquals(8, activity.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        assertEquals("Green Valley Market", TestBackend.prefs().getString("store_name", null))
        val cola = row(activity, "Cola Can 330 ml")
        // The code line joins the barcode and the price with its currency, separated by a middle
        // dot with two spaces on each side.
        assertEquals("6281000000031  ·  2.50 SR", cola.text(R.id.itemCode))
        assertEquals("0", cola.text(R.id.qtyText))
    }

    @Test
    fun plusAndMinusSetTheQuantityAndTheTotalDrivesTheButtons() {
        val activity = open()
        val preview = activity.findViewById<View>(R.id.preview_button)
        val print = activity.findViewById<View>(R.id.print_button)
        // Both buttons stay disabled while the label total is zero.
        assertFalse(preview.isEnabled || print.isEnabled)
        row(activity, "Cola Can 330 ml").findViewById<View>(R.id.btnIncrease).performClick()
        settle(activity)
        // The row is looked up again because the list may rebind or replace its view after the
        // change.
        val cola = row(activity, "Cola Can 330 ml")
        assertEquals("1", cola.text(R.id.qtyText))
        // A picked row's card takes the selected stroke width.
        assertEquals(app.resources.getDimensionPixelSize(R.dimen.stroke_selected), (cola as MaterialCardView).strokeWidth)
        assertEquals("1 label", activity.findViewById<TextView>(R.id.label_count).text.toString())
        assertTrue(preview.isEnabled && print.isEnabled)
        cola.findViewById<View>(R.id.btnDecrease).performClick()
        settle(activity)
        assertEquals("0", row(activity, "Cola Can 330 ml").text(R.id.qtyText))
        // Back at zero, both buttons are disabled again.
        assertFalse(preview.isEnabled || print.isEnabled)
    }

    @Test
    fun searchFiltersByNameOrCode() {
        val activity = open()
        val search = activity.findViewById<TextView>(R.id.search_input)
        search.text = "juice"
        // The filter matches part of a name regardless of case: "juice" leaves the one juice.
        TestBackend.idleUntil { rows(activity).size == 1 }
        assertEquals("Orange Juice 1 L", rows(activity)[0].text(R.id.itemName))
        search.text = "2000000000"
        // A partial code leaves the two products whose codes contain it.
        TestBackend.idleUntil { rows(activity).size == 2 }
    }

    @Test
    fun aScanAddsItsProductWithTheBeepOrGivesTheErrorTone() {
        TestBackend.prefs().edit().putBoolean("camera_scan_v2", true).commit()
        val activity = open()
        // Marks the beep as loaded in the shadow SoundPool before any scan tries to play it.
        shadowOf(BitmapUtils.soundPool).notifyResourceLoaded(2131820546, true)
        val search = activity.findViewById<TextView>(R.id.search_input)
        // Typing a full known code acts as a scan. It adds one of that product, plays the beep and
        // clears the field.
        search.text = "6281000000031"
        settle()
        assertEquals(1, activity.viewModel.quantities[3])
        assertTrue(shadowOf(BitmapUtils.soundPool).wasResourcePlayed(2131820546))
        assertEquals("", search.text.toString())

        // An unknown code gives a toast that names it and plays a tone on the tone generator.
        search.text = "9999999"
        settle()
        assertEquals("No product with code 9999999", ShadowToast.getTextOfLatestToast())
        assertEquals(26, ShadowToneGenerator.getPlayedTones().last().type())

        // the camera: the scanner screen's result comes back to the screen
        activity.findViewById<TextInputLayout>(R.id.search_layout)
            .findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        // The start icon opens the scanner for a result. Feeding back a result with the same code
        // through receiveResult raises that product to 2.
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(ActivityContract.EXTRA_CODE, "6281000000031"))
        settle()
        assertEquals(2, activity.viewModel.quantities[3])
    }

    @Test
    fun toolbarAddsACustomItemClearsAllAndExits() {
        val activity = open()
        val menu = activity.binding.toolbar.menu
        menu.performIdentifierAction(R.id.action_add_custom_item, 0)
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Pressing the positive button on an empty form must set the barcode error instead of
        // closing the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Enter the barcode", dialog.findViewById<TextInputLayout>(R.id.code_layout)!!.error.toString())
        dialog.findViewById<TextView>(R.id.code_input)!!.text = "990001"
        dialog.findViewById<TextView>(R.id.name_input)!!.text = "Gift wrap"
        dialog.findViewById<TextView>(R.id.price_input)!!.text = "2.5"
        // With code, name and price filled in, the dialog closes and the new item appears picked
        // once, as a ninth row.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(dialog.isShowing)
        assertEquals("1", row(activity, "Gift wrap").text(R.id.qtyText))
        assertEquals(9, activity.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)

        // Clearing sets the total back to zero and drops the custom item, leaving the 8 loaded
        // products.
        menu.performIdentifierAction(R.id.action_clear_cart, 0)
        settle(activity)
        assertEquals(0, activity.viewModel.totalCountLive.value)
        assertEquals(8, activity.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)

        menu.performIdentifierAction(R.id.action_exit, 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stickerSizeAndLabelPartsSetTheTitleAndThePanelFolds() {
        val activity = open()
        val title = activity.findViewById<TextView>(R.id.options_title)
        val panel = activity.findViewById<View>(R.id.options_panel)
        // The title sums up the options: the size in mm, then each label part that is on. Once
        // store, name and price are all off, it reads "Barcode only".
        assertEquals("50×30 mm · Store · Name · Price", title.text.toString())
        // The header toggles the options panel: the first tap opens it and the later tap folds it
        // again.
        activity.findViewById<View>(R.id.options_header).performClick()
        settle()
        assertEquals(View.VISIBLE, panel.visibility)

        // A size tap is saved to the sticker_size preference at once and marks that size as
        // selected.
        activity.findViewById<View>(R.id.size_58x40).performClick()
        assertEquals("58x40", TestBackend.prefs().getString("sticker_size", null))
        assertTrue(activity.findViewById<View>(R.id.size_58x40).isSelected)
        activity.findViewById<View>(R.id.opt_store).performClick()
        settle()
        assertEquals("58×40 mm · Name · Price", title.text.toString())
        activity.findViewById<View>(R.id.opt_name).performClick()
        activity.findViewById<View>(R.id.opt_price).performClick()
        settle()
        assertEquals("58×40 mm · Barcode only", title.text.toString())

        activity.findViewById<View>(R.id.options_header).performClick()
        settle()
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun previewListsTheLabelsAndPrintsThemInLabelMode() {
        // Installs the printer again in mode 2 before the screen opens, replacing the mode 0 set
        // in @Before.
        PrinterHost.install(app, printed, 2)
        val activity = open()
        // Two taps on one product give one preview row showing 2 copies, but two printed labels.
        repeat(2) {
            row(activity, "Cola Can 330 ml").findViewById<View>(R.id.btnIncrease).performClick()
            settle()
        }
        activity.findViewById<View>(R.id.preview_button).performClick()
        TestBackend.idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertEquals("Preview: 2 labels", sheet.findViewById<TextView>(R.id.sheet_title)!!.text.toString())
        val list = sheet.findViewById<RecyclerView>(R.id.sheet_list)!!
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("2 copies", list.getChildAt(0).findViewById<TextView>(R.id.label_copies).text.toString())

        sheet.findViewById<View>(R.id.sheet_print)!!.performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Labels printed: 2", ShadowToast.getTextOfLatestToast())
        // In this mode each copy is a separately located 384×232 bitmap, and both are printed
        // before a single label output.
        assertEquals(
            listOf("init", "align 1", "label locate", "bitmap print-0001.png 384x232", "label locate",
                "bitmap print-0002.png 384x232", "label output"),
            journal()
        )
    }

    @Test
    fun printsOnRollPaperOrTellsWhyItCannot() {
        val activity = open()
        row(activity, "Cola Can 330 ml").findViewById<View>(R.id.btnIncrease).performClick()
        settle()
        activity.findViewById<View>(R.id.print_button).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Labels printed: 1", ShadowToast.getTextOfLatestToast())
        val roll = journal()
        // The roll print starts with init, align 1 and feed 1, prints one bitmap 384 wide of any
        // height, and ends with feed 1 and feed 5.
        assertEquals(listOf("init", "align 1", "feed 1"), roll.take(3))
        assertTrue(roll[3].startsWith("bitmap print-0001.png 384x"))
        assertEquals(listOf("feed 1", "feed 5"), roll.drop(4))

        // the service is not bound: the print fails
        printer.ReceiptPrinter.printerService = null
        ShadowToast.reset()
        // Waits until the print button is enabled again after the first print before clicking it.
        TestBackend.idleUntil { activity.findViewById<View>(R.id.print_button).isEnabled }
        settle()
        activity.findViewById<View>(R.id.print_button).performClick()
        TestBackend.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.printer_error), ShadowToast.getTextOfLatestToast())

        // no printer on the device
        PrinterHost.uninstall(app)
        ShadowToast.reset()
        settle()
        activity.findViewById<View>(R.id.print_button).performClick()
        settle()
        assertEquals(app.getString(R.string.printer_missing), ShadowToast.getTextOfLatestToast())
        // The first print's 3 opening lines, 1 bitmap and 2 feeds make 6 lines, so neither failed
        // print may add any.
        assertEquals(6, journal().size)
    }
}
