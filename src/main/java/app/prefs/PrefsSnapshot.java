/*
 * Pairs a SharedPreferences instance with a set of keys; only prefs is passed to Intrinsics.e,
 * while keys is stored as given.
 */
package app.prefs;

import J4.Intrinsics;

import android.content.SharedPreferences;

import java.util.Set;

public final class PrefsSnapshot {
    public final Set keys;
    public final SharedPreferences prefs;

    public PrefsSnapshot(SharedPreferences sharedPreferences, Set set) {
        Intrinsics.e(sharedPreferences, "prefs");
        this.prefs = sharedPreferences;
        this.keys = set;
    }
}
