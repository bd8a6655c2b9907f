/*
 * Base for screens that applies a saved language before the activity's resources are built, lets
 * content draw under transparent system bars, and picks orientation from a preference. It also
 * reshows a pending update dialog on each resume and guards an idle lock. On resume it checks the
 * lock at once and posts LockCheckTask 15 seconds later on the main-thread handler; onPause
 * removes that posting. Every touch and key event refreshes LockState's activity time, and
 * launchLockIfIdle compares that time with the timeout to decide whether to open LockActivity.
 */
package app.base;

import tasks.LockCheckTask;

import androidx.core.view.WindowCompat;

import core.ViewUtils;

import util.ActivityTracker;
import session.LockState;

import report.encoders.BitmapUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import com.teldalin.pos.data.remote.dto.AppUpdateData;
import com.teldalin.pos.ui.lock.LockActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Locale;

import settings.AppPrefs;

import dialogs.UpdateDialogs;

/**
 * Base activity that:
 * - Applies saved UI language
 * - Lets content draw behind the system bars
 * - Follows the auto-rotate preference, portrait otherwise
 * - Transparent status & navigation bars
 * - Shows update dialog automatically when needed
 * - Auto-launches the app lock screen on resume when idle past timeout
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so the posted check runs on the UI thread where startActivity is
     * called.
     */
    public final Handler lockHandler = new Handler(Looper.getMainLooper());

    /**
     * The same instance must be passed to postDelayed and removeCallbacks, because Handler removal
     * matches the runnable object itself.
     */
    public final LockCheckTask lockCheckRunnable = new LockCheckTask(11, this);

    /**
     * Not final, so a subclass can override it to turn off both the resume-time check and the
     * delayed task; the field alone is always true.
     */
    public boolean isLockCheckEnabled() {
        return lockCheckEnabled;
    }

    public final boolean lockCheckEnabled = true;

    // ----------------------------------------------------------------------
    //  LANGUAGE SUPPORT
    // ----------------------------------------------------------------------

    @Override
    public final void attachBaseContext(Context newBase) {
        // Read from newBase because the activity's own context is not attached yet; with no stored
        // key the language defaults to "en".
        SharedPreferences prefs = newBase.getSharedPreferences("teldalin_pos", Context.MODE_PRIVATE);
        String language = prefs.getString("lang", "en");
        // Guards against a null language so the Locale constructor is never given null.
        Locale locale = new Locale(language != null ? language : "");

        // Also changes the process-wide default, so locale-sensitive formatting outside this
        // context follows the chosen language.
        Locale.setDefault(locale);

        // Copies the configuration so the base context's own Configuration object is not modified.
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        // Passing this context to super makes getResources resolve strings and layout direction,
        // including right-to-left, for the chosen locale.
        Context context = newBase.createConfigurationContext(config);
        super.attachBaseContext(context);
    }

    // ----------------------------------------------------------------------
    //  LIFECYCLE FLOW
    // ----------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Let content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreate(savedInstanceState);
        // Runs on every create, so a changed auto_rotate preference applies the next time the
        // activity is created.
        setupWindow();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The pending update is shared statically, so every screen that resumes offers it again
        // until it is cleared elsewhere.
        AppUpdateData update = UpdateDialogs.pendingUpdate;
        if (update != null) {
            Dialog dialog = UpdateDialogs.updateDialog;

            boolean alreadyShowing =
                    dialog != null && dialog.isShowing();

            // Skips showing when the tracked dialog is already on screen, so two update dialogs
            // are not stacked.
            if (!alreadyShowing) {
                UpdateDialogs.showUpdate(this, update);
            }
        }

        if (isLockCheckEnabled()) {
            // The immediate check covers a return from the background; the delayed post checks
            // again if the user then stays idle on this screen.
            launchLockIfIdle();
            lockHandler.postDelayed(lockCheckRunnable, 15_000);
        }
    }

    @Override
    public void onPause() {
        // Removed before pausing so a screen that is no longer in front does not fire the check
        // and open the lock.
        lockHandler.removeCallbacks(lockCheckRunnable);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Handler trackerHandler = ActivityTracker.handler;
        Reference current = ActivityTracker.currentActivity;
        // Clears the tracker only when it still points at this activity, so destroying an old
        // screen after a newer one registered leaves the newer reference in place.
        if ((current != null ? (Activity) current.get() : null) == this) {
            ActivityTracker.clear();
        }
        super.onDestroy();
    }

    // ----------------------------------------------------------------------
    //  TOUCH / INPUT RESET
    // ----------------------------------------------------------------------

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch refreshes the idle time before normal dispatch, whether or not any view
        // consumes the event.
        LockState.touch();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        LockState.touch();
        return super.dispatchKeyEvent(event);
    }

    // ----------------------------------------------------------------------
    //  IDLE LOCK LOGIC
    // ----------------------------------------------------------------------
    public final void launchLockIfIdle() {
        if (!isLockCheckEnabled()) return;

        List exempt = LockState.exempt;

        AppPrefs prefs = ViewUtils.prefs;
        // The lock stays off unless the preference was explicitly set.
        if (!prefs.preferences.getBoolean("lock_enabled", false)) return;

        if (!prefs.isLockAllowed()) return;

        // Returns early once locked, so the resume check and the delayed task cannot open a second
        // LockActivity.
        if (LockState.locked) return;

        // The timeout is in minutes and is converted to milliseconds; for example, 5 gives 300000.
        long timeout = LockState.getTimeout() * 60_000L;

        // Zero means no activity was recorded in this process, so the persisted wall-clock time is
        // used instead; if that is also zero, the timer starts now and nothing locks.
        if (LockState.lastActivityElapsed == 0) {
            long last = prefs.preferences.getLong("last_active_at", 0);
            if (last == 0) {
                LockState.touch();
                return;
            }
            // use wall-clock fallback
            if (System.currentTimeMillis() - last < timeout) return;
        } else {
            // elapsedRealtime counts time spent asleep and ignores wall-clock changes, so idle
            // time cannot be shortened by changing the clock.
            long idle = SystemClock.elapsedRealtime() - LockState.lastActivityElapsed;
            if (idle < timeout) return;
        }

        // Set before startActivity so checks that arrive before LockActivity appears already see
        // the locked state.
        LockState.locked = true;
        startActivity(new Intent(this, LockActivity.class));
        // Zero for both animations opens the lock screen without a transition.
        overridePendingTransition(0, 0);
    }

    // ----------------------------------------------------------------------
    //  VISUAL CONFIG HELPERS
    // ----------------------------------------------------------------------

    private void setupWindow() {
        // Full user rotation when auto-rotate is on, portrait otherwise
        AppPrefs prefs = ViewUtils.prefs;
        // FULL_USER lets the sensor rotate the screen within the user's rotation setting;
        // otherwise the screen is fixed to portrait.
        setRequestedOrientation(prefs.preferences.getBoolean("auto_rotate", false) ? ActivityInfo.SCREEN_ORIENTATION_FULL_USER : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Transparent system bars
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    // ----------------------------------------------------------------------
    //  UTILITIES
    // ----------------------------------------------------------------------

    /**
     * Sets the light status bar appearance through the window's insets
     * controller.
     */
    public final void setLightStatusBars(boolean isLight) {
        final Window window = getWindow();
        final View view = window.getDecorView();
        // True gives dark status bar icons for light backgrounds; false gives light icons.
        WindowCompat.getInsetsController(window, view).setAppearanceLightStatusBars(isLight);
    }
}
