package format;

/**
 * String building shared by the data classes' toString.
 */
public final class Concat {
    private Concat() {
    }

    /** Appends value and the closing text to builder and returns the whole string. */
    public static String close(StringBuilder builder, String value, String closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
