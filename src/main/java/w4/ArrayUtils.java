/*
 * Thin helper under the name HomeFragment calls kotlin.collections.ArraysKt by: toList is asList
 * (listOf(vararg)).
 */
package w4;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** ArraysKt.asList(array) */
    public static List toList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
