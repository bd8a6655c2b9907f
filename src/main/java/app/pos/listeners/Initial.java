/*
 * InvoiceState with no fields, exposed as one shared INSTANCE.
 */
package app.pos.listeners;

public final class Initial extends InvoiceState {
    public static final Initial INSTANCE = new Initial();
}
