/*
 * Thin helper under the R8 name the code reads kotlin's empty map by: k is emptyMap().
 */
package w4;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class p_2 {
    /** emptyMap() */
    public static final Map k = MapsKt.emptyMap();

    private p_2() {
    }
}
