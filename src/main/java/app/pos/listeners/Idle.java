/*
 * InvoiceState with no fields, exposed as one shared INSTANCE.
 */
package app.pos.listeners;

public final class Idle extends InvoiceState {
    public static final Idle INSTANCE = new Idle();
}
