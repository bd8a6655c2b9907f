/*
 * Writes each switch change straight to shared preferences under a key chosen by kind. Only the
 * lock switch then refreshes the fragment's lock section.
 */
package app.settings;

import android.widget.CompoundButton;

/** The settings switches: 0 the idle lock (then the lock section follows it), 1 camera scanning. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingsFragment fragment;

    public CheckedChangeListener(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so reads made right after already see the new value.
            SettingsFragment.getPrefs().preferences.edit().putBoolean("lock_enabled", checked).apply();
            fragment.refreshLockState();
        } else {
            // Any kind other than 0 lands here.
            SettingsFragment.getPrefs().preferences.edit().putBoolean("camera_scan_v2", checked).apply();
        }
    }
}
