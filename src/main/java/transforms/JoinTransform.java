package transforms;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * A joinToString transform. Kind 1: a word's first letter in capitals (the initials of a name).
 */
public final class JoinTransform implements Function1<String, CharSequence> {
    public final int kind;

    public JoinTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(String word) {
        return word.substring(0, 1).toUpperCase(Locale.ROOT);
    }
}
