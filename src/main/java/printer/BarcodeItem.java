/*
 * Drawing item that paints a one-row barcode as filled opaque black bars 64 pixels tall. It draws
 * one moduleWidth-wide rectangle, starting from left, for each x below matrix.k where matrix.c(x,
 * 0) holds.
 */
package printer;

import I4.p_2;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class BarcodeItem implements p_2 {
    public final W3.b_2 matrix;
    public final float left;
    public final int moduleWidth;

    public BarcodeItem(W3.b_2 matrix, float left, int moduleWidth) {
        this.matrix = matrix;
        this.left = left;
        this.moduleWidth = moduleWidth;
    }

    @Override
    public final Object j(Object target, Object offset) {
        Canvas canvas = (Canvas) target;
        float top = ((Number) offset).floatValue();
        if (canvas != null) {
            Paint paint = new Paint();
            paint.setColor(-16777216);
            paint.setStyle(Paint.Style.FILL);
            W3.b_2 matrix = this.matrix;
            int width = matrix.k;
            for (int x = 0; x < width; x++) {
                if (matrix.c(x, 0)) {
                    canvas.drawRect((x * this.moduleWidth) + this.left, top, this.left + ((x + 1) * this.moduleWidth), top + 64, paint);
                }
            }
        }
        // The offset always advances by the bar height of 64 plus 4 pixels of spacing, whether or
        // not anything was drawn, so the measuring pass matches the drawing pass.
        return Float.valueOf(top + 64 + 4);
    }
}
