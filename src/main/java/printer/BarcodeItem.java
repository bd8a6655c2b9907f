/*
 * Drawing item that paints a one-row barcode as filled opaque black bars 64 pixels tall. It draws
 * one moduleWidth-wide rectangle, starting from left, for each x below matrix.k where matrix.c(x,
 * 0) holds.
 */
package printer;

import kotlin.jvm.functions.Function2;

import com.google.zxing.common.BitMatrix;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class BarcodeItem implements Function2 {
    public final BitMatrix matrix;
    public final float left;
    public final int moduleWidth;

    public BarcodeItem(BitMatrix matrix, float left, int moduleWidth) {
        this.matrix = matrix;
        this.left = left;
        this.moduleWidth = moduleWidth;
    }

    @Override
    public final Object invoke(Object target, Object offset) {
        Canvas canvas = (Canvas) target;
        float top = ((Number) offset).floatValue();
        if (canvas != null) {
            Paint paint = new Paint();
            paint.setColor(-16777216);
            paint.setStyle(Paint.Style.FILL);
            BitMatrix matrix = this.matrix;
            int width = matrix.getWidth();
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, 0)) {
                    canvas.drawRect((x * this.moduleWidth) + this.left, top, this.left + ((x + 1) * this.moduleWidth), top + 64, paint);
                }
            }
        }
        // The offset always advances by the bar height of 64 plus 4 pixels of spacing, whether or
        // not anything was drawn, so the measuring pass matches the drawing pass.
        return Float.valueOf(top + 64 + 4);
    }
}
