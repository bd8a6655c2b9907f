/*
 * Thin helper under the R8 name the code calls kotlin.ranges.RangesKt by: d is coerceIn, F is
 * until.
 */
package s5;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class d_2 {
    private d_2() {
    }

    /** RangesKt.coerceIn */
    public static int d(int value, int minimum, int maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    /** RangesKt.until */
    public static IntRange F(int from, int to) {
        return RangesKt.until(from, to);
    }
}
