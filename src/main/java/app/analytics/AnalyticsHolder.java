package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's FirebaseAnalytics instance, set by PosApp.onCreate; the screens log events on it. */
public final class AnalyticsHolder {
    public static FirebaseAnalytics analytics;

    private AnalyticsHolder() {
    }
}
