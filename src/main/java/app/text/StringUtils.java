/*
 * Thin helper under the name the code calls kotlin.text.StringsKt by (its R8-renamed form): the
 * members it uses, handed on to the real class.
 */
package app.text;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    /** StringsKt.isBlank */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** StringsKt.trim */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
