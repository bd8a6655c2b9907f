/*
 * Fixed label sizes in millimetres, each with a display label, plus the
 * size used by default.
 */
package printer;

public enum LabelSize {
    S50x30(50, 30, "50x30"),
    S50x40(50, 40, "50x40"),
    S58x40(58, 40, "58x40");

    public static final LabelSize defaultSize;
    public final String label;
    public final int widthMm;
    public final int heightMm;

    static {
        // defaultSize is assigned in the static block, which runs after the constants are
        // created, so defaultSize is S50x30 once the enum is loaded.
        defaultSize = LabelSize.S50x30;
    }

    LabelSize(int widthMm, int heightMm, String label) {
        this.label = label;
        this.widthMm = widthMm;
        this.heightMm = heightMm;
    }

    public final String formatDimensions() {
        // S58x40 yields 58×40 mm, using the multiplication sign rather than the letter x.
        return widthMm + "\u00d7" + heightMm + " mm";
    }
}
