/*
 * Thin helper under the R8 name the code calls kotlin.collections.CollectionsKt by (an inlined
 * flatten): o0 is addAll.
 */
package w4;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {
    }

    /** CollectionsKt.addAll(destination, elements) */
    public static boolean o0(Iterable elements, Collection destination) {
        return CollectionsKt.addAll(destination, elements);
    }
}
