/*
 * Task object that prints InvoiceActivity's receipt through ReceiptPrinter.printReceipt. j makes a
 * fresh instance through l with the given continuation and runs o on it, so instances share only
 * the activity. o reads activity.receipt when it runs and, if that is still null, calls J4.k_2.h
 * and ends with throw null, so the receipt must be set before this runs.
 */
package app.pos.listeners;

import com.teldalin.pos.ui.pos.InvoiceActivity;

import printer.ReceiptPrinter;

public final class PrintReceiptSuspend extends B4.i implements I4.p_2 {
    public final InvoiceActivity activity;

    public PrintReceiptSuspend(InvoiceActivity activity, z4.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object o(Object result2) {
        I2.b_2.f0(result2);
        InvoiceActivity invoiceActivity = this.activity;
        Receipt receipt = invoiceActivity.receipt;
        if (receipt != null) {
            return ReceiptPrinter.printReceipt(invoiceActivity, receipt);
        }
        J4.k_2.h("receipt");
        throw null;
    }

    @Override
    public final Object j(Object value, Object continuation) {
        return ((PrintReceiptSuspend) l((S4.w_2) value, (z4.c_2) continuation)).o(v4.l_2.a);
    }

    @Override
    public final z4.c_2 l(Object value, z4.c_2 continuation) {
        return new PrintReceiptSuspend(this.activity, continuation);
    }
}
