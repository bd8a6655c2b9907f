/*
 * Removes a named SharedPreferences file through the Context and returns whatever the platform
 * call returns.
 */
package app.prefs;

import J4.Intrinsics;

import android.content.Context;

public abstract class PrefsUtils {
    public static final boolean deletePrefs(Context context, String name) {
        Intrinsics.e(context, "context");
        Intrinsics.e(name, "name");
        return context.deleteSharedPreferences(name);
    }
}
