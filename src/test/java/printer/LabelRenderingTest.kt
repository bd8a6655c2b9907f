/*
 * Renders labels through BuildLabelsJob with Robolectric's native graphics, so the bitmaps hold
 * real pixels, and checks a sized label's width and height and the height of its barcode bars. It
 * also checks which symbology ReceiptPrinter.encodeBarcode picks and that it gives null for one
 * code.
 */
package printer

import android.graphics.Bitmap
import android.graphics.Color
import app.barcode.print.BuildLabelsJob
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Label rendering rules: the sized label's height and barcode room, and the symbology fallback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabelRenderingTest {
    /**
     * Builds one label with a fixed code and the given name and size (null for none). It calls
     * invokeSuspend directly, which runs the job without a coroutine dispatcher, and takes the
     * first bitmap.
     */
    private fun render(size: LabelSize?, name: String): Bitmap {
        val labels = arrayListOf(Pair(LabelData("6281000000031", name, 2.5, 1), 1))
        val job = BuildLabelsJob(labels, "Green Valley Market", "Price", LabelOptions(true, true, true), size, null)
        @Suppress("UNCHECKED_CAST")
        return ((job.invokeSuspend(Unit) as List<Pair<Bitmap, Int>>)[0]).first
    }

    /** The tallest run of identical rows that hold both black and white: the barcode's bars. */
    private fun barRows(bitmap: Bitmap): Int {
        var best = 0
        var run = 0
        var previous: IntArray? = null
        for (y in 0 until bitmap.height) {
            val row = IntArray(bitmap.width).also { bitmap.getPixels(it, 0, bitmap.width, 0, y, bitmap.width, 1) }
            val bars = row.any { it == Color.BLACK } && row.any { it == Color.WHITE }
            // A row counts only if it has both pure black and pure white pixels. The run grows
            // while each such row equals the one before, restarts at 1 on a bar row that differs,
            // and drops to 0 on any other row. For example, 90 equal bar rows followed by a text
            // row leave best at 90.
            run = if (bars && previous != null && row.contentEquals(previous)) run + 1 else if (bars) 1 else 0
            best = maxOf(best, run)
            previous = row
        }
        return best
    }

    @Test
    fun aSizedLabelKeepsItsHeightAndLeavesTheBarcodeRoom() {
        val short = render(LabelSize.S50x30, "Cola")
        assertEquals(384, short.width)
        assertEquals(30 * 8 - 8, short.height)
        // The bars must keep between 40 and 120 rows at either size.
        assertTrue(barRows(short) in 40..120)
        val longName = "Sparkling mineral water with lemon and mint, family pack of twelve bottles"
        val tall = render(LabelSize.S58x40, longName)
        assertEquals(40 * 8 - 8, tall.height)
        assertTrue(barRows(tall) in 40..120)
        // Without a size, the bars are exactly 90 rows tall.
        assertEquals(90, barRows(render(null, "Cola")))
    }

    @Test
    fun theSymbologyFollowsTheProductAndFallsBackToCode128() {
        // EAN-13 (5) for a valid EAN-13 code; a code EAN-13 can't carry (here a wrong check digit) gets Code 128
        assertEquals(95, ReceiptPrinter.encodeBarcode(5, 368, "6281000000038")!!.width)
        // ZXing's own Code 128 width for this code with no margin is the reference for the
        // fallback.
        val code128 = MultiFormatWriter().encode("6281000000031", BarcodeFormat.CODE_128, 0, 1, mapOf(EncodeHintType.MARGIN to 0)).width
        assertEquals(code128, ReceiptPrinter.encodeBarcode(5, 368, "6281000000031")!!.width)
        assertNull(ReceiptPrinter.encodeBarcode(1, 40, "A CODE FAR TOO LONG FOR THE PAPER"))
    }
}
