/*
 * STAND-IN for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs a
 * Firebase project and sends reports to Google's servers. It has the members the app calls, with
 * the same names and signatures, and only writes to the local log (tag "FirebaseCrashlytics").
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;
    private volatile String userId = "";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "collection " + (enabled ? "enabled" : "disabled"));
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.i(TAG, "user id: " + identifier);
    }

    /** A non-fatal error; logged with the user id when collection is on. */
    public void recordException(Throwable throwable) {
        if (collectionEnabled) Log.w(TAG, "non-fatal (user " + userId + ")", throwable);
    }
}
