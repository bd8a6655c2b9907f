/*
 * Completion callback for one report send. A failure goes straight to callback.a, and a success
 * goes to callback.b with the report, possibly after a bounded wait. When shouldWait is set, the
 * owner and a latch are handed to an m_2 run on a new thread, and the calling thread blocks on
 * that latch for at most two seconds first.
 */
package app.crashreport;

import F.m_2;

import T2.H_2;

import V1.h;

import j1.g_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ReportSendCallback implements g_2 {

    public final ReportRateLimiter owner;
    public final h callback;
    public final boolean shouldWait;
    public final T2.b_2 report;

    public ReportSendCallback(ReportRateLimiter owner, h callback, boolean shouldWait, T2.b_2 report) {
        this.owner = owner;
        this.callback = callback;
        this.shouldWait = shouldWait;
        this.report = report;
    }

    @Override
    public final void a(Exception e) {
        ReportRateLimiter cw = owner;
        // getClass() here only forces a NullPointerException if owner is null.
        cw.getClass();
        h callback = this.callback;
        if (e != null) {
            callback.a(e);
            return;
        }
        if (shouldWait) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new m_2(cw, 12, latch)).start();
            TimeUnit unit = TimeUnit.SECONDS;
            ExecutorService executorService = H_2.a;
            boolean interrupted = false;
            // Wait up to two seconds for the latch, restoring the interrupt flag afterwards
            try {
                long timeout = 2;
                long nanos = unit.toNanos(timeout);
                // This is a fixed deadline, and after an interrupt the wait is recomputed from it.
                // Repeated interrupts therefore never stretch the total past two seconds, and once
                // the deadline has passed, await returns at once. A timeout is not checked, so b
                // still runs.
                long remaining = nanos + System.nanoTime();
                long toWait = nanos;
                while (true) {
                    try {
                        latch.await(toWait, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException interruptedException) {
                        interrupted = true;
                        toWait = remaining - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        callback.b(report);
    }
}
