/*
 * Thin helper under the R8 name the code calls kotlin.collections.CollectionsKt by: B0 is take,
 * A0 sortedWith, D0 toList, y0 plus, w0 joinToString.
 */
package w4;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class g_2 {
    private g_2() {
    }

    /** CollectionsKt.take(iterable, n) */
    public static List B0(int n, Iterable iterable) {
        return CollectionsKt.take(iterable, n);
    }

    /** CollectionsKt.sortedWith(iterable, comparator) */
    public static List A0(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** CollectionsKt.toList(iterable) */
    public static List D0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** CollectionsKt.plus(collection, elements) */
    public static List y0(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /**
     * CollectionsKt.joinToString(iterable, separator, prefix, postfix, transform); a null prefix or
     * postfix is none (the last argument is the compiler's default-argument mask).
     */
    public static String w0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int defaults) {
        return CollectionsKt.joinToString(iterable, separator, prefix != null ? prefix : "", postfix != null ? postfix : "",
                -1, "...", transform);
    }
}
