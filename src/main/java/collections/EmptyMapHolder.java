/*
 * Thin helper under the name the code reads kotlin's empty map by: INSTANCE (also read as empty)
 * is emptyMap().
 */
package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMapHolder {
    /** emptyMap() */
    public static final Map INSTANCE = MapsKt.emptyMap();
    public static final Map empty = INSTANCE;

    private EmptyMapHolder() {
    }
}
