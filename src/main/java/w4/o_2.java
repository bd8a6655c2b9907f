/*
 * Thin helper under the R8 name the code reads kotlin's empty list by: k is emptyList().
 */
package w4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    /** emptyList() */
    public static final List k = CollectionsKt.emptyList();

    private o_2() {
    }
}
