/*
 * Outcome of a reprint as ReprintCallback shows it: one of the two PrinterDefaults or a
 * PrinterFailed with the load error.
 */
package app.reprint;

public abstract class PrinterState {
}
