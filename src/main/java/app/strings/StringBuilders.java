/*
 * toString step shared by the value classes (a compiler outline): appends the last field and the
 * closing text and returns the built string.
 */
package app.strings;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendTail(StringBuilder sb, String value, String tail) {
        sb.append(value);
        sb.append(tail);
        return sb.toString();
    }
}
