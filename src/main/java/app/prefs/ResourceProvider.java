/*
 * Builds one object on request, chosen by kind: a private SharedPreferences file, a preferences
 * data store file, or a c0_2 for one of two sales fragments. source and arg are untyped and are
 * cast inside invoke, so each kind needs matching values. Kind 0 needs a Context and a String
 * name, kind 1 a Context and a PrefsConfig, kind 2 a SalesReportFragment and a Lazy, and any other
 * kind a SalesListFragment and a Lazy. A mismatch fails with ClassCastException when invoke runs,
 * not when the object is built.
 */
package app.prefs;

import I4.Supplier;

import J4.Intrinsics;
import J4.Lambda;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.j_2;

import app.daterange.SalesReportFragment;
import app.prefs2.PrefsConfig;
import app.reprint.SalesListFragment;

import s5.UpdateDialogs;

import v4.Lazy;

public final class ResourceProvider extends Lambda implements Supplier {
    public final int kind;
    public final Object source;
    public final Object arg;

    public ResourceProvider(Object source, int kind, Object arg) {
        super(0);
        this.kind = kind;
        this.source = source;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Object contextSource = this.source;
                Object prefsName = this.arg;
                // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone.
                SharedPreferences sharedPreferences = ((Context) contextSource).getSharedPreferences((String) prefsName, 0);
                Intrinsics.d(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                return sharedPreferences;
            case 1:
                Context applicationContext = (Context) this.source;
                Object config = this.arg;
                Intrinsics.d(applicationContext, "applicationContext");
                String name = ((PrefsConfig) config).name;
                Intrinsics.e(name, "name");
                // The data store file name is the config name plus a fixed suffix, e.g. name
                // "cart" gives "cart.preferences_pb".
                return UpdateDialogs.createDataStore(applicationContext, name.concat(".preferences_pb"));
            case 2:
                // Reading the Lazy forces its value. If that owner is a j_2 whose f() returns
                // non-null, that result wins; otherwise the report fragment's own f() is used.
                f0_2 reportOwner = (f0_2) ((Lazy) this.arg).getValue();
                j_2 reportFactoryOwner = reportOwner instanceof j_2 ? (j_2) reportOwner : null;
                if (reportFactoryOwner != null) {
                    c0_2 defaultViewModelProviderFactory = reportFactoryOwner.f();
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                Object reportFragment = this.source;
                c0_2 reportFactory = ((SalesReportFragment) reportFragment).f();
                Intrinsics.d(reportFactory, "defaultViewModelProviderFactory");
                return reportFactory;
            default:
                // Same resolution as kind 2, but it falls back to the list fragment's f().
                f0_2 listOwner = (f0_2) ((Lazy) this.arg).getValue();
                j_2 listFactoryOwner = listOwner instanceof j_2 ? (j_2) listOwner : null;
                if (listFactoryOwner != null) {
                    c0_2 defaultViewModelProviderFactory = listFactoryOwner.f();
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                Object listFragment = this.source;
                c0_2 listFactory = ((SalesListFragment) listFragment).f();
                Intrinsics.d(listFactory, "defaultViewModelProviderFactory");
                return listFactory;
        }
    }
}
