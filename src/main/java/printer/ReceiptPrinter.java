/*
 * Renders a sale receipt into a black-on-white bitmap and sends it to the printer service, with
 * helpers for text layouts, paints and barcodes. renderReceipt builds an ordered list of p_2
 * items: spaces, two-column rows, item rows, blank lines, centred text and an optional Code 128
 * barcode. Every item's j is then run twice, first with a null canvas to sum the height and then
 * on a canvas of that height to draw. Each j takes the current top offset and returns the next
 * one, so items stack in list order. printReceipt needs printerService, which
 * PrinterServiceConnection sets, and it logs the outcome of every attempt to Firebase Analytics.
 */
package printer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function2;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import app.analytics.AnalyticsHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.teldalin.pos.R;
import com.teldalin.pos.data.model.CartItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.format.CurrencyFormat;

import drawing.BlankLineItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.pos.listeners.Receipt;

import java.util.Arrays;
import java.util.LinkedHashSet;

import woyou.aidlservice.jiuiv5.IWoyouService;

public abstract class ReceiptPrinter {
    /**
     * Null until the service connects and again after it disconnects. printReceipt copies it into
     * a local once, so one call uses a single reference throughout.
     */
    public static IWoyouService printerService;
    public static final PrinterServiceConnection connection = new PrinterServiceConnection();

    public static void drawBarcode(Canvas canvas, BitMatrix matrix, float top, int height, int maxWidth) {
        // Module width is maxWidth / matrix.k passed through AnalyticsHolder.clamp with bounds 1
        // and 3, and the bars are centred on 384 pixels. With k 100 and maxWidth 372, the module
        // width is 3 and left is (384 - 300) / 2 = 42.
        int moduleWidth = RangesKt.coerceIn(maxWidth / matrix.getWidth(), 1, 3);
        float left = (384 - matrix.getWidth() * moduleWidth) / 2.0f;
        Paint paint = new Paint();
        paint.setColor(-16777216);
        paint.setStyle(Paint.Style.FILL);
        int x = 0;
        while (x < matrix.getWidth()) {
            if (matrix.get(x, 0)) {
                // Draw each run of consecutive dark modules as a single rectangle.
                int run = 1;
                int end;
                while (true) {
                    // end stops at the first light module or at matrix.k. For dark, dark, light
                    // starting at x, run reaches 2 and one rectangle spans x to x+2.
                    end = x + run;
                    if (end >= matrix.getWidth() || !matrix.get(end, 0)) {
                        break;
                    } else {
                        run++;
                    }
                }
                canvas.drawRect(left + (x * moduleWidth), top, left + (end * moduleWidth), top + height, paint);
                // Jumping to end skips the modules just drawn. end is either light or past the
                // last module.
                x = end;
            } else {
                x++;
            }
        }
    }

    public static void drawLayout(Canvas canvas, StaticLayout staticLayout, float top, int left) {
        // save and restore keep this translation from affecting later draws on the same canvas.
        canvas.save();
        canvas.translate(left, top);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    public static BitMatrix encodeBarcode(int symbology, int maxWidth, String contents) {
        BitMatrix matrix;
        // Returns null when StringsKt.isBlank(contents) holds, before any encoding is tried.
        if (StringsKt.isBlank(contents)) {
            return null;
        }
        EncodeHintType marginHint = EncodeHintType.MARGIN;
        Integer margin = 0;
        // The hints map sets MARGIN to 0 and is reused for every format tried.
        Map hints = MapsKt.mapOf(new Pair(marginHint, margin));
        BarcodeFormat fallback = BarcodeFormat.CODE_128;
        // Try the requested format first, then Code 128; keep the first one that fits the width.
        for (BarcodeFormat format : new LinkedHashSet<>(Arrays.asList(symbology != 2 ? symbology != 3 ? symbology != 4 ? symbology != 5 ? fallback : BarcodeFormat.EAN_13 : BarcodeFormat.UPC_A : BarcodeFormat.EAN_8 : BarcodeFormat.CODE_39, fallback))) {
            try {
                // Any exception marks this format as failed, and the loop moves on to the next
                // one.
                matrix = new MultiFormatWriter().encode(contents, format, 0, 1, hints);
            } catch (Exception unused) {
                matrix = null;
            }
            // matrix.k must not exceed maxWidth. If no candidate passes, null is returned.
            if (matrix != null && matrix.getWidth() <= maxWidth) {
                return matrix;
            }
        }
        return null;
    }

    public static StaticLayout buildLayout(CharSequence charSequence, TextPaint textPaint, int width, int maxLines) {
        // Unlike buildLayout, the width is passed through unchanged and no text direction is set.
        // Text beyond maxLines ends in an ellipsis, and no extra font padding is added.
        StaticLayout build = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), textPaint, width).setAlignment(Layout.Alignment.ALIGN_CENTER).setMaxLines(maxLines).setEllipsize(TextUtils.TruncateAt.END).setIncludePad(false).build();
        return build;
    }

    public static StaticLayout buildLayout(CharSequence charSequence, TextPaint textPaint, int width, int maxLines, Layout.Alignment alignment, Boolean rtl) {
        // A non-positive width is raised to 1, which happens to 360 - totalWidth when a line total
        // is 360 pixels or wider.
        StaticLayout.Builder obtain = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), textPaint, width >= 1 ? width : 1);
        obtain.setAlignment(alignment);
        if (rtl != null) {
            // A null rtl leaves the builder's default text direction, while a non-null value
            // forces RTL or LTR.
            obtain.setTextDirection(rtl.booleanValue() ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
        }
        StaticLayout build = obtain.setMaxLines(maxLines).setEllipsize(TextUtils.TruncateAt.END).setIncludePad(false).build();
        return build;
    }

    public static TextPaint createTextPaint(float size, Typeface typeface) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and -16777216 is opaque black.
        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(-16777216);
        textPaint.setTextSize(size);
        textPaint.setTypeface(typeface);
        return textPaint;
    }

    public static TextPaint paint(float size, boolean bold) {
        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(-16777216);
        textPaint.setTextSize(size);
        textPaint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return textPaint;
    }

    public static boolean printReceipt(Context context, Receipt receipt) {
        IWoyouService service = printerService;
        boolean printed = false;
        // Without a connected service nothing is sent and printed stays false, and that result is
        // still logged below.
        if (service != null) {
            try {
                Bitmap bitmap = renderReceipt(context, receipt);
                // The calls run in order: init, alignment 1, bitmap, then a wrap of 5 lines. An
                // exception at any step leaves printed false, even if the bitmap was already sent.
                service.printerInit(null);
                service.setAlignment(1, null);
                service.printBitmap(bitmap, null);
                service.lineWrap(5, null);
                printed = true;
            } catch (Exception e) {
                // Report the failure to Crashlytics.
                FirebaseCrashlytics.getInstance().recordException(e);
                Map map = Collections.EMPTY_MAP;
            }
        }
        // The event is logged whether or not printing succeeded and is skipped only when no
        // analytics instance is held.
        FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.analytics;
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("result", printed ? "ok" : "failed");
            firebaseAnalytics.logEvent("receipt_printed", bundle);
        }
        return printed;
    }

    public static Bitmap renderReceipt(Context context, Receipt receipt) {
        BarcodeItem barcodeItem;
        // A layout direction of 1 is Configuration's RTL value, and rtl then flips the column
        // sides in every row.
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == 1;
        TextPaint titlePaint = paint(30.0f, true);
        TextPaint bodyPaint = paint(23.0f, false);
        TextPaint itemPaint = paint(24.0f, true);
        TextPaint smallPaint = paint(21.0f, false);
        TextPaint totalPaint = paint(28.0f, true);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SpaceItem(32));
        // Title, reference text and footer are wrapped in o_2 with first argument 2. The width of
        // 372 is 12 pixels narrower than the bitmap.
        arrayList.add(new CenteredTextItem(buildLayout(receipt.storeName, titlePaint, 372, 2, Layout.Alignment.ALIGN_CENTER, null)));
        arrayList.add(new SpaceItem(10));
        String dateLabel = context.getString(R.string.receipt_date_label);
        arrayList.add(twoColumnRow(dateLabel, receipt.dateTime, bodyPaint, bodyPaint, rtl));
        String reference = receipt.reference;
        // The reference row, and later the barcode and the reference text, are added only when a
        // reference exists.
        if (reference != null) {
            String referenceLabel = context.getString(R.string.receipt_reference_label);
            arrayList.add(twoColumnRow(referenceLabel, reference, bodyPaint, bodyPaint, rtl));
        }
        String customerLabel = context.getString(R.string.receipt_customer_label);
        arrayList.add(twoColumnRow(customerLabel, receipt.customerName, bodyPaint, bodyPaint, rtl));
        arrayList.add(new BlankLineItem(3));
        for (CartItem cartItem : (List<CartItem>) receipt.items) {
            // The detail line reads the quantity, then ×, then the formatted unit price.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cartItem.getQuantity() + " \u00d7 ").append(CurrencyFormat.format(cartItem.getProduct().getPrice()));
            CharSequence name = cartItem.getProduct().getName();
            CharSequence lineTotal = CurrencyFormat.format(cartItem.getLineTotal());
            // The total column is the rendered width rounded up, plus 2. For example, 58.3 becomes
            // 61, which leaves 360 - 61 = 299 for the name and detail and a 12-pixel gap between
            // the columns.
            int totalWidth = ((int) ((float) Math.ceil(Layout.getDesiredWidth(lineTotal, itemPaint)))) + 2;
            Boolean direction = Boolean.valueOf(rtl);
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            // The name may wrap to two lines, the detail gets one line, and the total is aligned
            // to the opposite side of its own column.
            arrayList.add(new ItemRow(buildLayout(name, itemPaint, 360 - totalWidth, 2, alignment, direction), buildLayout(spannableStringBuilder, smallPaint, 360 - totalWidth, 1, alignment, Boolean.valueOf(rtl)), rtl, totalWidth, buildLayout(lineTotal, itemPaint, totalWidth, 1, Layout.Alignment.ALIGN_OPPOSITE, Boolean.valueOf(rtl))));
        }
        arrayList.add(new BlankLineItem(3));
        String totalLabel = context.getString(R.string.receipt_total_label);
        double total = receipt.total;
        arrayList.add(twoColumnRow(totalLabel, CurrencyFormat.format(total), totalPaint, totalPaint, rtl));
        String subtotalLabel = context.getString(R.string.receipt_subtotal_label);
        arrayList.add(twoColumnRow(subtotalLabel, CurrencyFormat.format(total), smallPaint, smallPaint, rtl));
        if (reference != null) {
            arrayList.add(new SpaceItem(12));
            BitMatrix matrix;
            try {
                EncodeHintType marginHint = EncodeHintType.MARGIN;
                Integer margin = 0;
                // Unlike encodeBarcode, Code 128 is used directly and the width is not checked. A
                // failed encode drops only the bars, and the reference text is still added.
                matrix = new MultiFormatWriter().encode(reference, BarcodeFormat.CODE_128, 0, 1, MapsKt.mapOf(new Pair(marginHint, margin)));
            } catch (Exception unused) {
                matrix = null;
            }
            if (matrix != null) {
                // Uses the same centring as drawBarcode, with 372 as the width budget.
                int moduleWidth = RangesKt.coerceIn(372 / matrix.getWidth(), 1, 3);
                barcodeItem = new BarcodeItem(matrix, (384 - matrix.getWidth() * moduleWidth) / 2.0f, moduleWidth);
            } else {
                barcodeItem = null;
            }
            if (barcodeItem != null) {
                arrayList.add(barcodeItem);
            }
            arrayList.add(new CenteredTextItem(buildLayout(reference, smallPaint, 372, 1, Layout.Alignment.ALIGN_CENTER, null)));
        }
        arrayList.add(new SpaceItem(8));
        String footer = context.getString(R.string.receipt_footer_thanks);
        arrayList.add(new CenteredTextItem(buildLayout(footer, bodyPaint, 372, 1, Layout.Alignment.ALIGN_CENTER, null)));
        arrayList.add(new SpaceItem(16));
        // First pass without a canvas only measures the total height.
        Iterator it = arrayList.iterator();
        // Both passes start at 6 and run the same items in the same order, so the measured height
        // equals the offset where drawing ends. This holds only while no item's returned offset
        // depends on the canvas.
        float height = 6.0f;
        while (it.hasNext()) {
            height = ((Number) ((Function2) it.next()).invoke(null, Float.valueOf(height))).floatValue();
        }
        // The height is rounded up to a whole pixel, and the bitmap is 384 pixels wide.
        Bitmap createBitmap = Bitmap.createBitmap(384, (int) ((float) Math.ceil(height)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // -1 is opaque white, which gives the black text and bars their background.
        canvas.drawColor(-1);
        Iterator it2 = arrayList.iterator();
        float top = 6.0f;
        while (it2.hasNext()) {
            top = ((Number) ((Function2) it2.next()).invoke(canvas, Float.valueOf(top))).floatValue();
        }
        return createBitmap;
    }

    public static TwoColumnItem twoColumnRow(String label, CharSequence value, TextPaint labelPaint, TextPaint valuePaint, boolean rtl) {
        // The value column is its text width plus 2, capped at 248, so the label keeps at least
        // 112 pixels. A 300-pixel value gets 248 and can wrap onto 2 lines.
        int min = Math.min(((int) ((float) Math.ceil(Layout.getDesiredWidth(value, valuePaint)))) + 2, 248);
        return new TwoColumnItem(buildLayout(label, labelPaint, 360 - min, 2, Layout.Alignment.ALIGN_NORMAL, Boolean.valueOf(rtl)), buildLayout(value, valuePaint, min, 2, Layout.Alignment.ALIGN_OPPOSITE, Boolean.valueOf(rtl)), rtl, min);
    }
}
