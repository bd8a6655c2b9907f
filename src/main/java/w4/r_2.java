/*
 * Thin helper under the R8 name the code calls kotlin.collections.MapsKt by: O is toMutableMap
 * (a LinkedHashMap copy), J is mapCapacity (of an inlined associate).
 */
package w4;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class r_2 {
    private r_2() {
    }

    /** MapsKt.toMutableMap */
    public static LinkedHashMap O(Map map) {
        return (LinkedHashMap) MapsKt.toMutableMap(map);
    }

    /** MapsKt.mapCapacity */
    public static int J(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
