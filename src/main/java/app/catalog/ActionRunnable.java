/*
 * Runnable whose id picks one action. Id 0 ends the session: it wipes stored preferences and the
 * catalog cache, then opens LoginActivity with a message. Id 1 calls ActivityTracker.dispatch.
 */
package app.catalog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import api.AuthInterceptor;
import core.ViewUtils;
import settings.AppPrefs;
import util.ActivityTracker;

import com.teldalin.pos.ui.auth.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final int id;

    public ActionRunnable(int id) {
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                // Session ended: clear stored data and return to the login screen
                Context context = ViewUtils.appContext;
                // Both appContext and prefs must be set before this runs. Either one being missing
                // throws before anything is cleared.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                AppPrefs appPrefs = ViewUtils.prefs;
                if (appPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Stored data is wiped before LoginActivity starts, so the login screen opens with
                // neither the old preferences nor the cached catalog.
                appPrefs.clear();
                CatalogCache catalogCache = CatalogCache.INSTANCE;
                CatalogCache.clearCache();
                // The message extra is read from string resources through context, so it follows
                // the current locale.
                context.startActivity(new Intent(context, LoginActivity.class).addFlags(268468224).putExtra("message", context.getString(2131886471)));
                AuthInterceptor.sessionEnding = false;
                return;
            case 1:
                Handler handler = ActivityTracker.handler;
                ActivityTracker.dispatch();
                return;
            default:
                return;
        }
    }
}
