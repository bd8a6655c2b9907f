package session;

import android.os.SystemClock;

import com.teldalin.pos.ui.auth.ForgotPasswordActivity;
import com.teldalin.pos.ui.auth.LoginActivity;
import com.teldalin.pos.ui.lock.LockActivity;

import core.ViewUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The idle lock's state. Timeouts are whole minutes throughout: the five options the settings
 * offer, the chosen one (pref lock_timeout) and what the lock check waits for. The last user
 * activity is kept as elapsed-realtime and, for a restarted process, as wall-clock time in pref
 * last_active_at.
 */
public final class LockState {
    /** Minutes. */
    public static final List<Integer> timeoutOptions = Arrays.asList(1, 5, 10, 30, 60);
    public static final int DEFAULT_TIMEOUT = 5;
    /** Screens that never lock (they turn isLockCheckEnabled off). */
    public static final List<Class<?>> exempt = Arrays.asList(LoginActivity.class, ForgotPasswordActivity.class, LockActivity.class);
    /** True from the lock screen's start until the right PIN is entered. */
    public static volatile boolean locked;
    /** SystemClock.elapsedRealtime() of the last touch or key; 0 before the first. */
    public static volatile long lastActivityElapsed;
    private static long lastWrittenElapsed;

    private LockState() {
    }

    /** Records user activity now; the wall-clock copy is written at most once a second. */
    public static void touch() {
        long now = SystemClock.elapsedRealtime();
        lastActivityElapsed = now;
        if (lastWrittenElapsed == 0 || now - lastWrittenElapsed >= 1000) {
            lastWrittenElapsed = now;
            ViewUtils.prefs.preferences.edit().putLong("last_active_at", System.currentTimeMillis()).apply();
        }
    }

    /** The chosen timeout in minutes. */
    public static int getTimeout() {
        return ViewUtils.prefs.preferences.getInt("lock_timeout", DEFAULT_TIMEOUT);
    }

    public static void setTimeout(int minutes) {
        ViewUtils.prefs.preferences.edit().putInt("lock_timeout", minutes).apply();
    }
}
