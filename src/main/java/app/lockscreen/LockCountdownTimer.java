/*
 * Counts down 30 seconds in one-second ticks for a LockActivity and shows the remaining seconds on
 * each tick. When it ends, it clears the activity's timer reference, resets its failed-attempt
 * count and shows a cancelled message.
 */
package app.lockscreen;

import android.os.CountDownTimer;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.lock.LockActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LockCountdownTimer extends CountDownTimer {

    public final LockActivity activity;

    public LockCountdownTimer(LockActivity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        LockActivity lockActivity = activity;
        lockActivity.countdownTimer = null;
        lockActivity.failedAttempts = 0;
        String cancelled = lockActivity.getString(R.string.lock_cancelled);
        Intrinsics.checkNotNullExpressionValue(cancelled, "getString(...)");
        lockActivity.showMessage(cancelled, false);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds are truncated and then 1 is added, so 29400 ms shows 30 and 400 ms shows
        // 1; the count never reaches 0 on screen.
        Object[] objArr = {Integer.valueOf((int) ((millisUntilFinished / 1000) + 1))};
        LockActivity lockActivity = activity;
        String format = lockActivity.getString(R.string.lock_countdown, objArr);
        Intrinsics.checkNotNullExpressionValue(format, "getString(...)");
        lockActivity.showMessage(format, true);
    }
}
