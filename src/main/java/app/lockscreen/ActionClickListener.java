/*
 * Runs one of five dialog-button actions, chosen by the kind integer fixed at construction,
 * against the target passed with it. Each case casts target to the type it expects, so a kind
 * paired with the wrong target fails with ClassCastException only when the button is clicked.
 * Cases 0, 1 and 3 hand a new coroutine object to y_2.l. Case 2 updates the status text before
 * doing the same, and every other kind finishes an activity.
 */
package app.lockscreen;

import S4.y_2;

import android.content.DialogInterface;

import androidx.lifecycle.V_2;

import app.databinding.PosBinding;
import app.helpers.ActivityHolder;
import app.home.CatalogResyncCoroutine;
import app.home.HomeFragment;
import app.pos.listeners.CatalogResyncTask;
import app.pos.listeners.PosActivityCallback;
import app.pos.listeners.PosViewModel;
import app.settings.SettingsCoroutine;
import app.settings.SettingsFragment;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.lock.LockActivity;
import com.teldalin.pos.ui.pos.PosActivity;

import g.i;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // "kind" selects which dialog this listener was created for
        switch (kind) {
            case 0:
                int lockState = LockActivity.lockState;
                LockActivity lockActivity = (LockActivity) target;
                y_2.l(V_2.e(lockActivity), null, new PinResetCoroutine(lockActivity, null), 3);
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) target;
                y_2.l(V_2.e(homeFragment.n()), null, new CatalogResyncCoroutine(homeFragment, null), 3);
                return;
            case 2:
                PosActivity posActivity = (PosActivity) target;
                PosBinding posBinding = posActivity.binding;
                // binding is a lateinit-style property; if it was never assigned, the click throws
                // instead of touching the view.
                if (posBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // The syncing text is set here, before the task is created; the task is given only
                // the error message, and this method does not touch the view again.
                String syncString = posActivity.getString(R.string.pos_status_syncing);
                posBinding.statusText.setText(syncString);
                PosViewModel posPosViewModel = posActivity.getViewModel();
                String warningMessage = posActivity.getString(R.string.pos_error_sync);
                Intrinsics.checkNotNullExpressionValue(warningMessage, "getString(...)");
                PosActivityCallback listener = new PosActivityCallback(posActivity, 14);
                y_2.l(V_2.g(posPosViewModel), null, new CatalogResyncTask(warningMessage, posPosViewModel, listener, null), 3);
                return;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                i host = settingsFragment.getHost();
                y_2.l(V_2.e(host), null, new SettingsCoroutine(host, null), 3);
                return;
            default:
                ((ActivityHolder) target).activity.finish();
                return;
        }
    }
}
