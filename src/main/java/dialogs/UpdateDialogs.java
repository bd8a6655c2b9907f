package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.teldalin.pos.R;
import com.teldalin.pos.data.remote.dto.AppUpdateData;

import kotlin.jvm.functions.Function1;

/**
 * The app-update dialog and its state, the edge-to-edge insets helper, and the debounced click
 * that every screen uses.
 */
public final class UpdateDialogs {
    /** Set by the update check at login; BaseActivity.onResume shows it while it is set. */
    public static AppUpdateData pendingUpdate;
    /** The update dialog while it is showing. */
    public static Dialog updateDialog;
    /** The update check runs once per process. */
    public static boolean updateCheckStarted;

    private UpdateDialogs() {
    }

    /**
     * Shows the update: Update opens the store page. An optional update can be put off with
     * Later, which drops it for this process; a forced one ("force") cannot be dismissed and comes
     * back on every screen until the app is updated.
     */
    public static void showUpdate(Activity activity, AppUpdateData update) {
        boolean forced = "force".equalsIgnoreCase(update.getUpdateType());
        String message = update.getMessage();
        if (message == null || message.trim().isEmpty()) {
            String version = update.getLatestVersionName();
            message = activity.getString(R.string.update_message, version != null ? version : "");
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.update_title)
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton(R.string.update_now, (d, w) -> {
                    String url = update.getStoreUrl();
                    if (url != null && !url.isEmpty()) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (RuntimeException ignored) {
                            // no app can open the store link
                        }
                    }
                });
        if (!forced) {
            builder.setNegativeButton(R.string.update_later, (d, w) -> pendingUpdate = null);
        }
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(d -> {
            if (updateDialog == d) updateDialog = null;
        });
        updateDialog = dialog;
        dialog.show();
    }

    /**
     * Draws the screen edge to edge: top gets the status-bar inset as top padding (a view of fixed
     * height, such as a toolbar, grows by it too), bottom gets the navigation-bar inset as bottom
     * padding. The paddings are set from the views' own, so repeated insets don't add up.
     */
    public static void applyInsets(View root, View top, View bottom) {
        int topPadding = top.getPaddingTop();
        ViewGroup.LayoutParams topParams = top.getLayoutParams();
        int topHeight = topParams != null ? topParams.height : -1;
        int bottomPadding = bottom.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (top == bottom) {
                top.setPadding(top.getPaddingLeft(), topPadding + bars.top, top.getPaddingRight(), bottomPadding + bars.bottom);
            } else {
                if (topHeight >= 0) {
                    top.getLayoutParams().height = topHeight + bars.top;
                    top.setLayoutParams(top.getLayoutParams());
                }
                top.setPadding(top.getPaddingLeft(), topPadding + bars.top, top.getPaddingRight(), top.getPaddingBottom());
                bottom.setPadding(bottom.getPaddingLeft(), bottom.getPaddingTop(), bottom.getPaddingRight(), bottomPadding + bars.bottom);
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }

    /** Runs action on a click unless the previous accepted click was less than intervalMs ago. */
    public static void setDebouncedClick(View view, long intervalMs, Function1 action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last >= 0 && now - last < intervalMs) return;
                last = now;
                action.invoke(v);
            }
        });
    }

    // The same debounced click under the names the screens call it by.
    public static void setThrottledClick(View view, long intervalMs, Function1 action) {
        setDebouncedClick(view, intervalMs, action);
    }

    public static void setThrottledClickListener(View view, long intervalMs, Function1 action) {
        setDebouncedClick(view, intervalMs, action);
    }

    public static void setDebouncedClickListener(View view, long intervalMs, Function1 action) {
        setDebouncedClick(view, intervalMs, action);
    }

    public static void setOnDebouncedClick(View view, long intervalMs, Function1 action) {
        setDebouncedClick(view, intervalMs, action);
    }

    public static void onDebouncedClick(View view, long intervalMs, Function1 action) {
        setDebouncedClick(view, intervalMs, action);
    }
}
