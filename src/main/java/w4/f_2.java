/*
 * Thin helper under the R8 name the code calls kotlin.collections.ArraysKt by: l0 is filterNotNull
 * (the array's non-null elements, in order).
 */
package w4;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

public final class f_2 {
    private f_2() {
    }

    /** ArraysKt.filterNotNull(array) */
    public static ArrayList l0(Object[] array) {
        return new ArrayList(ArraysKt.filterNotNull(array));
    }
}
