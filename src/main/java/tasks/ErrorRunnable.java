package tasks;

import android.content.Context;

import util.ActivityTracker;

/** Shows a message handed to a screen, such as why the login screen was opened (kind 11). */
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final String message;

    public ErrorRunnable(Object target, int kind, String message) {
        this.target = target;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        ActivityTracker.showMessage((Context) target, message, true);
    }
}
