/*
 * Task object that prints InvoiceActivity's receipt through ReceiptPrinter.printReceipt. j makes a
 * fresh instance through l with the given continuation and runs o on it, so instances share only
 * the activity. o reads activity.receipt when it runs and, if that is still null, calls J4.k_2.h
 * and ends with throw null, so the receipt must be set before this runs.
 */
package app.pos.listeners;

import com.teldalin.pos.ui.pos.InvoiceActivity;

import printer.ReceiptPrinter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PrintReceiptSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InvoiceActivity activity;

    public PrintReceiptSuspend(InvoiceActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        ResultKt.throwOnFailure(result2);
        InvoiceActivity invoiceActivity = this.activity;
        Receipt receipt = invoiceActivity.receipt;
        if (receipt != null) {
            return ReceiptPrinter.printReceipt(invoiceActivity, receipt);
        }
        J4.k_2.h("receipt");
        throw null;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PrintReceiptSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PrintReceiptSuspend(this.activity, continuation);
    }
}
