/*
 * Drawing item for one cart line. The name layout is on top and the detail layout sits 2 pixels
 * below it, both in the text column. The total layout has its own column at the row's top, and the
 * two columns swap sides when rtl.
 */
package printer;

import kotlin.jvm.functions.Function2;

import android.graphics.Canvas;
import android.text.StaticLayout;

public final class ItemRow implements Function2 {
    public final StaticLayout nameLayout;
    public final StaticLayout detailLayout;
    public final boolean rtl;
    public final int totalWidth;
    public final StaticLayout totalLayout;

    public ItemRow(StaticLayout nameLayout, StaticLayout detailLayout, boolean rtl, int totalWidth, StaticLayout totalLayout) {
        this.nameLayout = nameLayout;
        this.detailLayout = detailLayout;
        this.rtl = rtl;
        this.totalWidth = totalWidth;
        this.totalLayout = totalLayout;
    }

    @Override
    public final Object invoke(Object target, Object offset) {
        Canvas canvas = (Canvas) target;
        float top = ((Number) offset).floatValue();
        StaticLayout nameLayout = this.nameLayout;
        StaticLayout detailLayout = this.detailLayout;
        float height = nameLayout.getHeight();
        if (canvas != null) {
            boolean rtl = this.rtl;
            int totalWidth = this.totalWidth;
            // Same column math as TwoColumnItem: LTR puts the total at 378 - totalWidth and the
            // text at 6, while RTL puts the total at 6 and the text at totalWidth + 18.
            int totalX = !rtl ? 378 - totalWidth : 6;
            float textX = rtl ? totalWidth + 18 : 6;
            float rowTop = top + 6;
            canvas.save();
            canvas.translate(textX, rowTop);
            nameLayout.draw(canvas);
            canvas.restore();
            canvas.save();
            canvas.translate(textX, 2 + rowTop + height);
            detailLayout.draw(canvas);
            canvas.restore();
            canvas.save();
            canvas.translate(totalX, rowTop);
            this.totalLayout.draw(canvas);
            canvas.restore();
        }
        // The row is 6 pixels of padding, the name height, a 2-pixel gap, the detail height and 6
        // more pixels, so name 28 and detail 24 advance the offset by 66. The total layout's
        // height does not count toward the row height.
        return Float.valueOf(top + 6 + height + 2 + detailLayout.getHeight() + 6);
    }
}
