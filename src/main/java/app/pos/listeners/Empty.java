/*
 * InvoiceState with no fields, exposed as one shared INSTANCE.
 */
package app.pos.listeners;

public final class Empty extends InvoiceState {
    public static final Empty INSTANCE = new Empty();
}
