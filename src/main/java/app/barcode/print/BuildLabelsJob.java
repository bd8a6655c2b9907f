/*
 * Turns label data with copy counts into printable bitmaps 384 dots wide and keeps each count
 * paired with its bitmap. With a LabelSize, it draws into a fixed height and shrinks the text
 * until the barcode has room. Without one, it draws a roll label sized to its content and ending
 * in a dashed line. Both layouts stack optional store title, product name and price lines, then
 * the barcode, then the code as text. The title and caption come from the constructor and are
 * shared by every label.
 */
package app.barcode.print;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.text.StringUtils;
import com.google.zxing.common.BitMatrix;
import kotlin.collections.CollectionsKt;
import java.util.Arrays;
import java.util.Collections;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.format.CurrencyFormat;
import kotlin.jvm.functions.Function2;
import printer.LabelData;
import printer.LabelOptions;
import printer.LabelSize;
import printer.ReceiptPrinter;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.List;

public final class BuildLabelsJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArrayList labels;
    /**
     * Null selects the roll layout; otherwise its heightMm fixes the bitmap height.
     */
    public final LabelSize paper;
    public final LabelOptions options;
    public final String title;
    /**
     * Prefixes the price line as "caption: formatted price".
     */
    public final String caption;

    public BuildLabelsJob(
            ArrayList labels,
            String title,
            String caption,
            LabelOptions options,
            LabelSize labelSize,
            Continuation continuation) {
        super(2, continuation);
        this.labels = labels;
        this.title = title;
        this.caption = caption;
        this.options = options;
        this.paper = labelSize;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((BuildLabelsJob) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new BuildLabelsJob(labels, title, caption, options, paper, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        ArrayList<Pair> entries = labels;
        // Presized to the input size, or 10 when that size is not known.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Pair labelEntry : entries) {
            LabelData label = (LabelData) labelEntry.getFirst();
            int intValue = ((Number) labelEntry.getSecond()).intValue();
            Intrinsics.checkNotNullParameter(label, "label");
            LabelOptions opts = this.options;
            String code = label.code;
            LabelSize labelSize = this.paper;
            int symbology = label.symbol;
            double price = label.price;
            String name = label.name;
            boolean showPrice = opts.price;
            boolean showName = opts.productName;
            boolean showStore = opts.storeName;
            // Options and paper are shared; only code, symbology, price and name vary per label.
            Bitmap bitmap = labelSize != null
                    ? buildSizedLabel(labelSize, code, symbology, price, name, showPrice, showName, showStore)
                    : buildRollLabel(code, symbology, price, name, showPrice, showName, showStore);
            Integer num = new Integer(intValue);
            result.add(new Pair(bitmap, num));
        }
        return result;
    }

    /**
     * Label of a fixed height: shrinks the text and the name's line count until the barcode
     * gets at least 40 dots, or the smallest scale was tried.
     */
    private Bitmap buildSizedLabel(LabelSize paperSize, String code, int symbology,
            double price, String name, boolean showPrice, boolean showName, boolean showStore) {
        // At 8 dots per mm, 30 mm gives 240 dots, a 232-dot bitmap and a 208-dot content area.
        int heightDots = paperSize.heightMm * 8;
        int bitmapHeight = heightDots - 8;
        int contentHeight = heightDots - 32;
        // Labels 40 mm or taller get the larger base text and up to two name lines.
        int tall = paperSize.heightMm >= 40 ? 1 : 0;
        float baseSize = tall != 0 ? 26.0f : 22.0f;
        // The barcode is encoded once at 368 wide; only the text is rebuilt on each attempt. A
        // null barcode makes the first attempt succeed.
        BitMatrix barcode = ReceiptPrinter.encodeBarcode(symbology, 368, code);
        List lines = Collections.emptyList();
        Typeface tfBold = Typeface.DEFAULT_BOLD;
        Intrinsics.checkNotNullExpressionValue(tfBold, "DEFAULT_BOLD");
        StaticLayout codeLayout = ReceiptPrinter.buildLayout(code, ReceiptPrinter.createTextPaint(baseSize, tfBold), 368, 1);
        int barcodeHeight = 0;
        // Each scale is tried with the name on 2 lines then 1 for tall labels, or just 1
        // otherwise, until one fits.
        Float[] scales = {Float.valueOf(1.0f), Float.valueOf(0.9f), Float.valueOf(0.8f), Float.valueOf(0.7f), Float.valueOf(0.6f)};
        fit:
        for (Number scaleValue : Arrays.<Number>asList(scales)) {
            float scale = scaleValue.floatValue();
            int nameLines = tall != 0 ? 2 : 1;
            while (nameLines > 0) {
                float textSize = baseSize * scale;
                Typeface boldFace = Typeface.DEFAULT_BOLD;
                Intrinsics.checkNotNullExpressionValue(boldFace, "DEFAULT_BOLD");
                TextPaint boldPaint = ReceiptPrinter.createTextPaint(textSize, boldFace);
                List candidate = new ArrayList(10);
                if (showStore && !StringUtils.isBlank(title)) {
                    candidate.add(ReceiptPrinter.buildLayout(title, boldPaint, 368, 1));
                }
                if (showName && !StringUtils.isBlank(name)) {
                    Typeface typefaceDefault = Typeface.DEFAULT;
                    Intrinsics.checkNotNullExpressionValue(typefaceDefault, "DEFAULT");
                    candidate.add(ReceiptPrinter.buildLayout(name, ReceiptPrinter.createTextPaint(textSize, typefaceDefault), 368, nameLines));
                }
                if (showPrice && price > 0.0d) {
                    SpannableStringBuilder priceText = new SpannableStringBuilder(caption.concat(": ")).append(CurrencyFormat.format(price));
                    candidate.add(ReceiptPrinter.buildLayout(priceText, ReceiptPrinter.createTextPaint((baseSize + 2) * scale, boldFace), 368, 1));
                }
                // The code text is rebuilt at each scale, so the final codeLayout always matches
                // the chosen attempt.
                codeLayout = ReceiptPrinter.buildLayout(code, ReceiptPrinter.createTextPaint((baseSize - 2) * scale, boldFace), 368, 1);
                int linesHeight = 0;
                for (Object line : candidate) {
                    linesHeight += ((StaticLayout) line).getHeight() + 6;
                }
                // Room is the content height minus each text line plus a 6-dot gap, minus the code
                // text, minus 6 below the barcode. If lines take 102 and the code 24 in a 208
                // area, room is 76 and the barcode gets 76, since that is under the 120 cap.
                int room = contentHeight - linesHeight - codeLayout.getHeight() - (barcode != null ? 6 : 0);
                if (barcode != null) {
                    barcodeHeight = 120;
                    if (room <= 120) {
                        barcodeHeight = room;
                    }
                } else {
                    barcodeHeight = 0;
                }
                // An attempt is accepted when there is no barcode or at least 40 dots remain for
                // it.
                if (barcode == null || room >= 40) {
                    lines = candidate;
                    break fit;
                }
                nameLines--;
                // If every attempt fails, the last candidate is drawn anyway, at scale 0.6 with
                // one name line and the last barcodeHeight computed, which may be under 40.
                lines = candidate;
            }
        }
        int linesHeight = 0;
        for (Object line : lines) {
            linesHeight += ((StaticLayout) line).getHeight() + 6;
        }
        int blockHeight = linesHeight + (barcode != null ? barcodeHeight + 6 : 0);
        int totalHeight = codeLayout.getHeight() + blockHeight;
        Bitmap bitmap = Bitmap.createBitmap(384, bitmapHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The stack is centred in the content area, clamped at 0 and pushed 12 down. With content
        // 208 and total 180, the top is 14 + 12 = 26.
        int top = (contentHeight - totalHeight) / 2;
        if (top < 0) top = 0;
        top += 12;
        float y = (float) top;
        for (Object line : lines) {
            StaticLayout staticLayout = (StaticLayout) line;
            // An inset of 8 on each side of the 368-wide layouts fills the 384-dot width.
            ReceiptPrinter.drawLayout(canvas, staticLayout, y, 8);
            y += (float) (staticLayout.getHeight() + 6);
        }
        if (barcode != null) {
            ReceiptPrinter.drawBarcode(canvas, barcode, y, barcodeHeight, 368);
            // Moves down by the barcode plus a 6-dot gap before the code text.
            barcodeHeight += 6;
            y += (float) barcodeHeight;
        }
        ReceiptPrinter.drawLayout(canvas, codeLayout, y, 8);
        return bitmap;
    }

    /** Label for paper without a fixed size, ending with a dashed separator line. */
    private Bitmap buildRollLabel(String code, int symbology, double price, String name,
            boolean showPrice, boolean showName, boolean showStore) {
        Typeface tfBold = Typeface.DEFAULT_BOLD;
        Intrinsics.checkNotNullExpressionValue(tfBold, "DEFAULT_BOLD");
        TextPaint boldPaint = ReceiptPrinter.createTextPaint(26.0f, tfBold);
        Typeface typefaceDefault = Typeface.DEFAULT;
        Intrinsics.checkNotNullExpressionValue(typefaceDefault, "DEFAULT");
        TextPaint regularPaint = ReceiptPrinter.createTextPaint(24.0f, typefaceDefault);
        List lines = new ArrayList(10);
        if (showStore && !StringUtils.isBlank(title)) {
            lines.add(ReceiptPrinter.buildLayout(title, boldPaint, 376, 1));
        }
        if (showName && !StringUtils.isBlank(name)) {
            lines.add(ReceiptPrinter.buildLayout(name, regularPaint, 376, 2));
        }
        if (showPrice && price > 0.0d) {
            SpannableStringBuilder priceText = new SpannableStringBuilder(caption.concat(": ")).append(CurrencyFormat.format(price));
            lines.add(ReceiptPrinter.buildLayout(priceText, boldPaint, 376, 1));
        }
        BitMatrix barcode = ReceiptPrinter.encodeBarcode(symbology, 376, code);
        StaticLayout codeLayout = ReceiptPrinter.buildLayout(code, ReceiptPrinter.createTextPaint(24.0f, tfBold), 376, 1);
        int linesHeight = 0;
        for (Object line : lines) {
            linesHeight += ((StaticLayout) line).getHeight() + 6;
        }
        // The height adds a 4-dot top margin, the lines with their gaps, a 96-dot barcode slot (90
        // drawn plus 6), the code text and 22 dots for the separator.
        int height = linesHeight + 4 + (barcode != null ? 96 : 0) + codeLayout.getHeight() + 22;
        Bitmap bitmap = Bitmap.createBitmap(384, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        float y = 4.0f;
        for (Object line : lines) {
            StaticLayout staticLayout = (StaticLayout) line;
            // Text is 376 wide with an inset of 4, which fills 384.
            ReceiptPrinter.drawLayout(canvas, staticLayout, y, 4);
            y += (float) (staticLayout.getHeight() + 6);
        }
        if (barcode != null) {
            ReceiptPrinter.drawBarcode(canvas, barcode, y, 90, 376);
            y += 96.0f;
        }
        ReceiptPrinter.drawLayout(canvas, codeLayout, y, 4);
        float lineY = y + (codeLayout.getHeight() + 6);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 8.0f}, 0.0f));
        // The dashed line sits 12 below the code text, inside the 22 dots reserved; dashes are 10
        // on and 8 off, black and 2 thick.
        canvas.drawLine(0.0f, lineY + 6, 384.0f, lineY + 6, paint);
        return bitmap;
    }
}
