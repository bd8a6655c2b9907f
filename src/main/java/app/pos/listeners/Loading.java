/*
 * Shared InvoiceState instance with no fields; PosViewModel starts invoiceState with it.
 */
package app.pos.listeners;

public final class Loading extends InvoiceState {
    public static final Loading INSTANCE = new Loading();
}
