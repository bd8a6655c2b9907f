/*
 * Two field-less PrinterState sentinels that ReprintCallback tells apart by comparing against each
 * instance.
 */
package app.reprint;

public final class PrinterDefaults extends PrinterState {
    public static final PrinterDefaults printed = new PrinterDefaults();
    public static final PrinterDefaults printFailed = new PrinterDefaults();
}
