/*
 * Handles two kinds of home-screen clicks for a HomeFragment, chosen by kind: kind 0 takes a View
 * and shows a confirmation dialog, and any other kind takes a Shortcut and routes by its
 * shortcutId. Routing acts on the fragment's host activity and needs it to be a MainActivity. Some
 * ids start another activity, while others switch the main activity's tabs.
 */
package app.home;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import J4.Intrinsics;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.lockscreen.ActionClickListener;

import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;
import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.teldalin.pos.ui.main.MainActivity;
import com.teldalin.pos.ui.pos.PosActivity;
import com.teldalin.pos.ui.sales.ReprintActivity;


import util.ActivityTracker;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

public final class HomeShortcutClickHandler implements Function1 {
    public final int kind;
    public final HomeFragment owner;

    public HomeShortcutClickHandler(HomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Fragment fragment = this.owner;
        switch (kind) {
            case 0:
                View view = (View) obj;
                Intrinsics.e(view, "it");
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext());
                alertDialogBuilder.setTitle(2131886150);

                alertDialogBuilder.setMessage(2131886149);

                // Only the positive button gets a listener, an ActionClickListener of kind 1 bound
                // to the fragment; the negative button gets no listener of its own.
                alertDialogBuilder.setPositiveButton(2131886153, new ActionClickListener(1, fragment));
                alertDialogBuilder.setNegativeButton(2131886148, null);
                alertDialogBuilder.show();
                return unit;
            default:
                Shortcut shortcut = (Shortcut) obj;
                Intrinsics.e(shortcut, "it");
                // When the fragment has no host, activity stays null and the tap does nothing; the
                // same happens if the host activity is not a MainActivity.
                Object scanStateFailure = fragment.getActivity();
                MainActivity activity = null;
                if (scanStateFailure instanceof MainActivity) {
                    activity = (MainActivity) scanStateFailure;
                }
                if (activity != null) {
                    switch (shortcut.shortcutId) {
                        case "pos":
                            activity.startActivity(new Intent(activity, PosActivity.class));
                            break;
                        case "reprint":
                            activity.startActivity(new Intent(activity, ReprintActivity.class));
                            break;
                        case "sales":
                            // sales and returns both call showReturnsTab and differ only in the
                            // flag passed.
                            activity.showReturnsTab(false);
                            break;
                        case "returns":
                            activity.showReturnsTab(true);
                            break;
                        case "reports":
                            // Tab indices are fixed here: reports selects tab 1 and settings
                            // selects tab 3, so both must match MainActivity's tab order.
                            activity.selectTab(1);
                            break;
                        case "link":
                            activity.startActivity(new Intent(activity, LinkCardActivity.class));
                            break;
                        case "barcode":
                            activity.startActivity(new Intent(activity, PrintBarcodeActivity.class));
                            break;
                        case "settings":
                            activity.selectTab(3);
                            break;
                        default:
                            // Any id with no case above, e.g. one added to HomeFragment's list
                            // without a matching branch here, shows a toast from a fixed string
                            // resource instead of failing.
                            Handler handler = ActivityTracker.handler;
                            ActivityTracker.showToast(fragment.requireContext(), 2131886166, false);
                            break;
                    }
                }
                return unit;
        }
    }
}
