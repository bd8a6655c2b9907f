/*
 * Runs one of five dialog-button actions, chosen by the kind integer fixed at construction,
 * against the target passed with it. Each case casts target to the type it expects, so a kind
 * paired with the wrong target fails with ClassCastException only when the button is clicked.
 * Cases 0, 1 and 3 launch a new coroutine object. Case 2 updates the status text before doing
 * the same, and every other kind finishes an activity.
 */
package app.lockscreen;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import app.databinding.PosBinding;
import android.app.Activity;
import app.home.CatalogResyncCoroutine;
import app.home.HomeFragment;
import app.pos.listeners.CatalogResyncTask;
import app.pos.listeners.PosActivityCallback;
import app.pos.listeners.PosViewModel;
import app.settings.LogoutCoroutine;
import app.settings.SettingsFragment;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.lock.LockActivity;
import com.teldalin.pos.ui.pos.PosActivity;

import androidx.appcompat.app.AppCompatActivity;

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
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lockActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PinResetCoroutine(lockActivity, null));
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) target;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(homeFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CatalogResyncCoroutine(homeFragment, null));
                return;
            case 2:
                PosActivity posActivity = (PosActivity) target;
                PosBinding posBinding = posActivity.getBinding();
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
                BuildersKt.launch(ViewModelKt.getViewModelScope(posPosViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CatalogResyncTask(warningMessage, posPosViewModel, listener, null));
                return;
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                AppCompatActivity host = (AppCompatActivity) settingsFragment.requireActivity();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(host, null));
                return;
            default:
                ((Activity) target).finish();
                return;
        }
    }
}
