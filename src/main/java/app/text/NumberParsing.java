/*
 * Thin helper under the name the code calls kotlin.text.StringsKt's number parsing by (its
 * R8-renamed form), handed on to the real class.
 */
package app.text;

import kotlin.text.StringsKt;

public final class NumberParsing {
    private NumberParsing() {
    }

    /** StringsKt.toDoubleOrNull */
    public static Double toDoubleOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
