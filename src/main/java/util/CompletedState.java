package util;

import kotlin.jvm.functions.Function1;

/** A name part to its initial, upper-cased: the settings' initials badge (kind 2). */
public final class CompletedState implements Function1<Object, CharSequence> {
    public final int kind;

    public CompletedState(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object word) {
        String text = String.valueOf(word);
        return text.isEmpty() ? "" : text.substring(0, text.offsetByCodePoints(0, 1)).toUpperCase();
    }
}
