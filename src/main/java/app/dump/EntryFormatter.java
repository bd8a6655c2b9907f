/*
 * Turns one map entry into an indented "  name = value" line, taking the name from the entry's
 * NamedKey. Byte arrays are spelled out element by element, because their own string form shows no
 * contents. Any other value is appended through its string form.
 */
package app.dump;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryFormatter extends Lambda implements Function1 {
    /**
     * Shared instance that holds no state; arity 1 matches the single entry argument.
     */
    public static final EntryFormatter INSTANCE = new EntryFormatter(1);

    public EntryFormatter(int i5) {
        super(i5);
    }

    @Override
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "entry");
        Object value = entry.getValue();
        if (value instanceof byte[]) {
            StringBuilder sb = new StringBuilder();
            sb.append("  ");
            // Keys must be NamedKey, and any other key type throws ClassCastException.
            sb.append(((NamedKey) entry.getKey()).name);
            sb.append(" = ");
            byte[] bytes = (byte[]) value;
            Intrinsics.checkNotNullParameter(bytes, "<this>");
            StringBuilder sb2 = new StringBuilder();
            StringBuilder append = sb2.append((CharSequence) "[");
            int i5 = 0;
            // Bytes print as signed decimals, with a comma before every element after the first:
            // {1, -2} gives "[1, -2]" and an empty array gives "[]".
            for (byte b : bytes) {
                i5++;
                if (i5 > 1) {
                    append.append((CharSequence) ", ");
                }
                append.append((CharSequence) String.valueOf(b));
            }
            append.append((CharSequence) "]");
            String sb3 = sb2.toString();
            sb.append(sb3);
            return sb.toString();
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append("  ");
        sb4.append(((NamedKey) entry.getKey()).name);
        sb4.append(" = ");
        // Appending an Object uses its string form, so a null value prints as "null".
        sb4.append(entry.getValue());
        return sb4.toString();
    }
}
