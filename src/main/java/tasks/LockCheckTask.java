package tasks;

import app.base.BaseActivity;

/** The idle-lock check a resumed BaseActivity runs every 15 seconds (kind 11). */
public final class LockCheckTask implements Runnable {
    public final int kind;
    public final BaseActivity activity;

    public LockCheckTask(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.launchLockIfIdle();
        activity.lockHandler.postDelayed(this, 15_000);
    }
}
