/*
 * Drawing item that paints nothing and only moves the vertical offset down by its fixed height, so
 * a height of 32 turns offset 6 into 38.
 */
package printer;

import kotlin.jvm.functions.Function2;

import android.graphics.Canvas;

public final class SpaceItem implements Function2 {
    public final int height;

    public SpaceItem(int height) {
        this.height = height;
    }

    @Override
    public final Object invoke(Object target, Object offset) {
        Canvas canvas = (Canvas) target;
        return Float.valueOf(((Number) offset).floatValue() + this.height);
    }
}
