/*
 * Sends rendered label bitmaps, each with a copy count, to the shared receipt printer service and
 * returns a Boolean for success. It reads the printer mode to choose label mode, which locates
 * before each copy and outputs once at the end, or receipt mode, which feeds a line between copies
 * and several at the end. Any exception while printing goes to crash reporting on a background
 * worker and makes the result false. Total copies and the result are then logged to Firebase
 * Analytics, even when no printer service exists.
 */
package app.barcode.print;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.functions.Function2;
import app.analytics.AnalyticsHolder;
import printer.ReceiptPrinter;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import woyou.aidlservice.jiuiv5.IWoyouService;

public final class PrintLabelsJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * LabelEntry items holding a Bitmap and a Number count; this is the shape BuildLabelsJob
     * returns.
     */
    public final List labels;

    public PrintLabelsJob(List labels, Continuation continuation) {
        super(2, continuation);
        this.labels = labels;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Builds a fresh job through create and runs it with Unit; the scope argument is not used
        // beyond the cast.
        return ((PrintLabelsJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new PrintLabelsJob(labels, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result, before any printing starts.
        ResultKt.throwOnFailure(obj);

        List labels = this.labels;
        Intrinsics.checkNotNullParameter(labels, "labels");
        // Read once into a local. When it is null nothing is printed, ok stays false, and
        // analytics still records "failed".
        final IWoyouService printerService = ReceiptPrinter.printerService;
        boolean ok = false;
        if (printerService != null) {
            int labelMode = 0;
            ok = true;
            if (printerService != null) {
                try {
                    // Mode value 2 selects label mode. If the query throws, the job falls back to
                    // receipt mode instead of failing.
                    labelMode = printerService.getPrinterMode() == 2 ? 1 : 0;
                } catch (Exception e) {
                    labelMode = 0;
                }
            }
            try {
                // The printer is initialised before alignment is set, so the alignment applies to
                // every bitmap that follows.
                printerService.printerInit(null);
                printerService.setAlignment(1, null);
                if (labelMode != 0) {
                    // Label mode: locate each label before printing it, then output the labels.
                    Iterator iterator = labels.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        Pair labelEntry = (Pair) iterator.next();
                        Bitmap bitmap = (Bitmap) labelEntry.getFirst();
                        // A count of 0 or less prints no copies of that entry, and the loop moves
                        // on.
                        int copies = ((Number) labelEntry.getSecond()).intValue();
                        int copy = 0;
                        while (true) {
                            if (copy < copies) {
                                printerService.labelLocate();
                                printerService.printBitmap(bitmap, null);
                                copy++;
                            } else {
                                break;
                            }
                        }
                    }
                    // Output is sent once, after every copy of every entry has been located and
                    // printed.
                    printerService.labelOutput();
                } else {
                    // Receipt mode: feed a line after each label and a few more at the end.
                    printerService.lineWrap(1, null);
                    Iterator receiptIterator = labels.iterator();
                    while (true) {
                        if (!receiptIterator.hasNext()) {
                            break;
                        }
                        Pair receiptEntry = (Pair) receiptIterator.next();
                        Bitmap receiptBitmap = (Bitmap) receiptEntry.getFirst();
                        int receiptCopies = ((Number) receiptEntry.getSecond()).intValue();
                        int copy = 0;
                        while (true) {
                            if (copy < receiptCopies) {
                                printerService.printBitmap(receiptBitmap, null);
                                printerService.lineWrap(1, null);
                                copy++;
                            } else {
                                break;
                            }
                        }
                    }
                    // Five extra line feeds after the last copy in receipt mode.
                    printerService.lineWrap(5, null);
                }
            } catch (Exception e) {
                // Hand the failure to crash reporting and report the print as failed.
                FirebaseCrashlytics crashLogger = FirebaseCrashlytics.getInstance();
                Map attributes = Collections.EMPTY_MAP;
                // The exception is submitted to a background worker, so reporting does not hold up
                // this job before it returns false.
                crashLogger.recordException(e);
                ok = false;
            }
        }
        // Analytics: total number of copies and whether printing succeeded.
        int labelCount = 0;
        // Copies are summed whatever the outcome; entries with counts 3 and 2 log labels=5.
        Iterator countIterator = labels.iterator();
        while (countIterator.hasNext()) {
            labelCount += ((Number) ((Pair) countIterator.next()).getSecond()).intValue();
        }
        FirebaseAnalytics analytics = AnalyticsHolder.analytics;
        // If the holder has no analytics instance, no event is sent and the result is returned
        // unchanged.
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putInt("labels", labelCount);
            params.putString("result", ok ? "ok" : "failed");
            analytics.logEvent("labels_printed", params);
        }
        return Boolean.valueOf(ok);
    }
}
