/*
 * Receipt drawing item for one centred text block (the store name, the reference under its
 * barcode, the footer): draws the layout, built 372 wide with centred lines, 6 pixels in from the
 * left so it sits in the middle of the 384-pixel paper, and moves the offset down by its height.
 * With a null canvas it only measures.
 */
package printer;

import android.graphics.Canvas;
import android.text.StaticLayout;

import kotlin.jvm.functions.Function2;

public final class CenteredTextItem implements Function2<Canvas, Float, Float> {
    public final StaticLayout layout;

    public CenteredTextItem(StaticLayout layout) {
        this.layout = layout;
    }

    @Override
    public Float invoke(Canvas canvas, Float top) {
        if (canvas != null) {
            ReceiptPrinter.drawLayout(canvas, layout, top, 6);
        }
        return top + layout.getHeight();
    }
}
