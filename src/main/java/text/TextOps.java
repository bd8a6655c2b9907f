/*
 * Thin helper under the name PosActivity calls kotlin.text.StringsKt by (replace, startsWith),
 * handed on to the real functions.
 */
package text;

import kotlin.text.StringsKt;

public final class TextOps {
    private TextOps() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
