package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values, kept in the SharedPreferences file "teldalin_pos" (the
 * file BaseActivity reads the UI language from before any AppPrefs exists).
 *
 * Session keys: token, user_name, role, store_name. Device settings (server_url, lang,
 * auto_rotate, lock_enabled, lock_timeout, pin, camera_scan_v2, currency, last_active_at) outlive a
 * session.
 */
public final class AppPrefs {
    public static final String FILE = "teldalin_pos";

    public final SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** A session exists once a login has stored its token. */
    public boolean isLoggedIn() {
        String token = preferences.getString("token", null);
        return token != null && !token.trim().isEmpty();
    }

    /** The idle lock guards a signed-in session only. */
    public boolean isLockAllowed() {
        return isLoggedIn();
    }

    public String getEmail(String defaultValue) {
        return preferences.getString("email", defaultValue);
    }

    public String getStoreName(String defaultValue) {
        String name = preferences.getString("store_name", null);
        return name == null || name.trim().isEmpty() ? defaultValue : name;
    }

    public void setStoreName(String name) {
        preferences.edit().putString("store_name", name).apply();
    }

    public void setCurrencySymbol(String symbol) {
        preferences.edit().putString("currency_symbol", symbol).apply();
    }

    public void setCurrencyRight(boolean right) {
        preferences.edit().putBoolean("currency_right", right).apply();
    }

    /** Ends the session: the token, user, role and store name go; device settings stay. */
    public void clear() {
        preferences.edit().remove("token").remove("user_name").remove("role").remove("store_name").remove("email").apply();
    }
}
