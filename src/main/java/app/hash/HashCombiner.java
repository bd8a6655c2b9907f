/*
 * Hash steps shared by the value classes' hashCode (compiler outlines): each adds a field's hash
 * to the running value and multiplies by the factor, as a Kotlin data class hashCode does.
 */
package app.hash;

public final class HashCombiner {
    private HashCombiner() {
    }

    public static int mixString(int acc, int factor, String value) {
        return (acc + value.hashCode()) * factor;
    }

    public static int mixBoolean(int acc, int factor, boolean value) {
        return (acc + Boolean.hashCode(value)) * factor;
    }

    public static int mixDouble(double value, int acc, int factor) {
        return (acc + Double.hashCode(value)) * factor;
    }

    // The same steps under the names the label values (printer.LabelData, LabelOptions) call them by.
    public static int hashString(int acc, int factor, String value) {
        return mixString(acc, factor, value);
    }

    public static int hashBoolean(int acc, int factor, boolean value) {
        return mixBoolean(acc, factor, value);
    }

    public static int hashDouble(double value, int acc, int factor) {
        return mixDouble(value, acc, factor);
    }

    // The int step, under the name the home shortcut (app.home.Shortcut) calls it by.
    public static int combine(int value, int acc, int factor) {
        return (acc + Integer.hashCode(value)) * factor;
    }
}
