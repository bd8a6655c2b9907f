/*
 * Thin helper under the R8 name the code calls kotlin.collections.CollectionsKt by (the check of an
 * inlined forEachIndexed): m0 is throwIndexOverflow.
 */
package w4;

import kotlin.collections.CollectionsKt;

public final class h {
    private h() {
    }

    /** CollectionsKt.throwIndexOverflow */
    public static void m0() {
        CollectionsKt.throwIndexOverflow();
    }
}
