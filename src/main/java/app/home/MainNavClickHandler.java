/*
 * Turns a click on one of MainActivity's navigation views into an action chosen by kind. Kinds 0,
 * 1 and 2 select the tab with the same index, and any other kind starts PosActivity from the
 * activity. The clicked View is only passed to Intrinsics.e, so the action does not depend on
 * which view was clicked.
 */
package app.home;

import kotlin.jvm.functions.Function1;

import J4.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.teldalin.pos.ui.main.MainActivity;
import com.teldalin.pos.ui.pos.PosActivity;

import kotlin.Unit;

public final class MainNavClickHandler implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainNavClickHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        // The cast runs before the switch, so an argument that is not a View throws
        // ClassCastException for every kind.
        View view = (View) obj;
        switch (kind) {
            case 0: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                Intrinsics.e(view, "it");
                mainActivity.selectTab(0);
                return unit;
            }
            case 1: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                Intrinsics.e(view, "it");
                mainActivity.selectTab(1);
                return unit;
            }
            case 2: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                Intrinsics.e(view, "it");
                mainActivity.selectTab(2);
                return unit;
            }
            default: {
                int defaultTab = MainActivity.DEFAULT_TAB;
                Intrinsics.e(view, "it");
                // This kind leaves the current tab as it is and opens PosActivity on top of the
                // main activity.
                mainActivity.startActivity(new Intent(mainActivity,
                        PosActivity.class));
                return unit;
            }
        }
    }
}
