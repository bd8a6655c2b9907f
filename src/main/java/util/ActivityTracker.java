package util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.catalog.ActionRunnable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Short messages to the user as toasts, from any thread: the message is handed to the main
 * thread, where dispatch() shows it in place of the one before. The activity that asked for the
 * last message is held weakly until then, and BaseActivity.onDestroy clears it with that activity.
 */
public final class ActivityTracker {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Reference<Activity> currentActivity;
    private static Context pendingContext;
    private static CharSequence pendingText;
    private static boolean pendingLong;
    private static Toast current;
    private static final Runnable dispatchTask = new ActionRunnable(1);

    private ActivityTracker() {
    }

    /** Shows text; longDuration picks Toast.LENGTH_LONG. */
    public static void showMessage(Context context, CharSequence text, boolean longDuration) {
        synchronized (ActivityTracker.class) {
            currentActivity = context instanceof Activity ? new WeakReference<>((Activity) context) : null;
            pendingContext = context.getApplicationContext();
            pendingText = text;
            pendingLong = longDuration;
        }
        handler.removeCallbacks(dispatchTask);
        handler.post(dispatchTask);
    }

    public static void showToast(Context context, int resId, boolean longDuration) {
        showMessage(context, context.getString(resId), longDuration);
    }

    /** Shows the message last handed to showMessage; runs on the main thread. */
    public static void dispatch() {
        Context context;
        CharSequence text;
        boolean longDuration;
        synchronized (ActivityTracker.class) {
            context = pendingContext;
            text = pendingText;
            longDuration = pendingLong;
            pendingText = null;
            currentActivity = null;
        }
        if (context == null || text == null) return;
        if (current != null) current.cancel();
        current = Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.show();
    }

    /** Forgets the activity and its message still waiting to show. */
    public static void clear() {
        synchronized (ActivityTracker.class) {
            currentActivity = null;
            pendingText = null;
        }
        handler.removeCallbacks(dispatchTask);
    }

    // The same toast under the names the label screen calls it by.
    public static void showToastText(Context context, CharSequence text, boolean longDuration) {
        showMessage(context, text, longDuration);
    }

    public static void showToast(Context context, CharSequence text, boolean longDuration) {
        showMessage(context, text, longDuration);
    }
}
