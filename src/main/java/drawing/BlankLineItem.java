/*
 * Receipt drawing item for the break between the receipt's sections (above the item lines and
 * above the totals): a dashed rule across the paper, as thick as asked (the receipt asks for 3
 * pixels), in a 16-pixel band. With a null canvas it only measures.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import kotlin.jvm.functions.Function2;

public final class BlankLineItem implements Function2<Canvas, Float, Float> {
    /** The rule's thickness in pixels. */
    public final int thickness;

    public BlankLineItem(int thickness) {
        this.thickness = thickness;
    }

    @Override
    public Float invoke(Canvas canvas, Float top) {
        if (canvas != null) {
            Paint paint = new Paint();
            paint.setColor(-16777216);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(thickness);
            paint.setPathEffect(new DashPathEffect(new float[]{8.0f, 6.0f}, 0.0f));
            canvas.drawLine(6.0f, top + 8, 378.0f, top + 8, paint);
        }
        return top + 16;
    }
}
