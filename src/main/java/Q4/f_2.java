/*
 * Thin helper under the R8 name the code calls kotlin.text.StringsKt by: n0 is contains, w0 is
 * isBlank, J0 trim, E0 split.
 */
package Q4;

import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {
    }

    /** StringsKt.contains(text, other, ignoreCase) */
    public static boolean n0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** StringsKt.isBlank(text) */
    public static boolean w0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** StringsKt.trim(text) */
    public static CharSequence J0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** StringsKt.split(text, delimiters) */
    public static java.util.List E0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
