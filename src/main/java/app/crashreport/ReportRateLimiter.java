/*
 * Tracks how congested report sending is and passes reports to a transport. computeRate raises a
 * value held between 0 and 100 by one for each full interval that passes while the bounded queue
 * is full, and lowers it the same way otherwise. sendReport wraps a report at highest priority and
 * asks its callback to wait briefly when the send happens within two seconds of construction.
 */
package app.crashreport;

import A5.X_2;

import C2.r_2;

import V1.h;

import W2.D_2;

import j1.a_2;
import j1.c_2;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportRateLimiter {

    public final int queueCapacity;
    public final X_2 transport;
    public final r_2 sender;
    public final double maxQueueSize;
    public final double backoffMultiplier;
    public final long backoffIntervalMs;
    public final ThreadPoolExecutor executor;
    public final ArrayBlockingQueue queue;
    public final long createdAtMs;
    public int rateValue;
    public long lastUpdateMs;

    public ReportRateLimiter(X_2 transport, b3.b_2 config, r_2 sender) {
        double maxQueueSize = config.d;
        // config.f is taken as seconds and stored in milliseconds; a zero value would make
        // computeRate divide by zero.
        long backoffIntervalMs = config.f * 1000L;
        this.maxQueueSize = maxQueueSize;
        this.backoffMultiplier = config.e;
        this.backoffIntervalMs = backoffIntervalMs;
        this.transport = transport;
        this.sender = sender;
        this.createdAtMs = SystemClock.elapsedRealtime();
        this.queueCapacity = (int) maxQueueSize;
        this.queue = new ArrayBlockingQueue(queueCapacity);
        // One worker thread backed by the queue whose capacity is config.d truncated to int.
        this.executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
        this.rateValue = 0;
        this.lastUpdateMs = 0;
    }

    public final int computeRate() {
        if (lastUpdateMs == 0) {
            lastUpdateMs = System.currentTimeMillis();
        }

        // Example: with a 60000 ms interval and 150000 ms since lastUpdateMs, elapsed is 2, so a
        // rate of 3 falls to 1 when the queue is not full.
        int elapsed = (int) ((System.currentTimeMillis() - lastUpdateMs) / backoffIntervalMs);
        int updated;
        if (queue.size() == this.queueCapacity) {
            updated = Math.min(100, rateValue + elapsed);
        } else {
            updated = Math.max(0, rateValue - elapsed);
        }

        // lastUpdateMs moves only when the value changes, so time short of a full interval keeps
        // counting toward the next step.
        if (rateValue != updated) {
            rateValue = updated;
            lastUpdateMs = System.currentTimeMillis();
        }

        return updated;
    }

    public final void sendReport(T2.b_2 report, h reportCallback) {
        String debugStr = "Sending report through Google DataTransport: " + report.b;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", debugStr, null);
        }
        boolean callLater = SystemClock.elapsedRealtime() - createdAtMs < 2000;
        c_2 highestPriority = c_2.HIGHEST;
        D_2 encodedPayload = report.a;
        a_2 transportEvent = new a_2(encodedPayload, highestPriority);
        ReportSendCallback reportSendCallback =
                new ReportSendCallback(this, reportCallback, callLater, report);
        transport.j(transportEvent, reportSendCallback);
    }
}
