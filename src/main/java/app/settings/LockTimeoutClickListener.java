/*
 * Sets the idle-lock timeout to the option's minutes, then refreshes the settings fragment's lock
 * section.
 */
package app.settings;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import session.LockState;

/** A lock-timeout option: makes its minutes the timeout. */
public final class LockTimeoutClickListener implements Function1<View, Unit> {
    public final SettingsFragment fragment;
    public final int minutes;

    public LockTimeoutClickListener(SettingsFragment fragment, int minutes) {
        this.fragment = fragment;
        this.minutes = minutes;
    }

    @Override
    public Unit invoke(View view) {
        // The minutes are passed on as given, with no range check here.
        LockState.setTimeout(minutes);
        fragment.refreshLockState();
        return Unit.INSTANCE;
    }
}
