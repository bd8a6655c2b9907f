/*
 * A coroutine body that prints a receipt for a finished sale: it builds a Receipt from
 * success.data and the reference, then hands it to ReceiptPrinter with the context. The coroutine
 * machinery calls create to get a fresh copy bound to a new continuation, then invokeSuspend;
 * invoke does both in one step, starting with Unit.
 */
package app.reprint;

import android.content.Context;

import app.catalog.SaleResult;
import kotlin.ResultKt;
import app.pos.listeners.Receipt;

import com.teldalin.pos.data.model.SaleDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import printer.ReceiptPrinter;

import report.encoders.BitmapUtils;

public final class PrintReceiptJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String reference;
    public final SaleResult.Success success;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrintReceiptJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public PrintReceiptJob(Context context, SaleResult.Success saleSuccess, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.success = saleSuccess;
        this.reference = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.reference;
        return new PrintReceiptJob(this.context, this.success, str, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // success.data is cast to SaleDetail, so any other payload throws ClassCastException here.
        Receipt receipt = ReceiptBuilder.buildReceipt((SaleDetail) this.success.value, this.reference);
        // printReceipt takes no continuation, so the body runs to its end without suspending, and
        // the value it returns becomes the coroutine's result.
        return ReceiptPrinter.printReceipt(this.context, receipt);
    }
}
