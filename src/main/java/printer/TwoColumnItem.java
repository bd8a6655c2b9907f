/*
 * Drawing item that places a label layout and a value layout on one row. The value sits against
 * the right edge in left-to-right mode and against the left edge when rtl. The returned offset
 * lies below the taller of the two layouts.
 */
package printer;

import kotlin.jvm.functions.Function2;

import android.graphics.Canvas;
import android.text.StaticLayout;

public final class TwoColumnItem implements Function2 {
    public final StaticLayout label;
    public final StaticLayout value;
    public final boolean rtl;
    public final int valueWidth;

    public TwoColumnItem(StaticLayout label, StaticLayout value, boolean rtl, int valueWidth) {
        this.label = label;
        this.value = value;
        this.rtl = rtl;
        this.valueWidth = valueWidth;
    }

    @Override
    public final Object invoke(Object target, Object offset) {
        Canvas canvas = (Canvas) target;
        float top = ((Number) offset).floatValue();
        StaticLayout label = this.label;
        StaticLayout value = this.value;
        if (canvas != null) {
            boolean rtl = this.rtl;
            int valueWidth = this.valueWidth;
            // With valueWidth 61, LTR puts the value at x=317, ending at 378, and the label at 6.
            // RTL puts the value at 6 and the label at 79, leaving a 12-pixel gap after the value.
            int valueX = !rtl ? 378 - valueWidth : 6;
            float labelX = rtl ? valueWidth + 18 : 6;
            canvas.save();
            canvas.translate(labelX, top);
            label.draw(canvas);
            canvas.restore();
            canvas.save();
            canvas.translate(valueX, top);
            value.draw(canvas);
            canvas.restore();
        }
        // Height is computed even without a canvas, so the measuring pass and the drawing pass
        // return the same offset. 8 pixels of spacing follow the row.
        return Float.valueOf(top + Math.max(label.getHeight(), value.getHeight()) + 8);
    }
}
