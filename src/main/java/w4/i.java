/*
 * Thin helper under the R8 name the code calls kotlin.collections.CollectionsKt by (an inlined
 * associate): n0 is collectionSizeOrDefault.
 */
package w4;

import kotlin.collections.CollectionsKt;

public final class i {
    private i() {
    }

    /** CollectionsKt.collectionSizeOrDefault */
    public static int n0(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
