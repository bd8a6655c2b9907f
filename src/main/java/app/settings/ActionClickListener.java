/*
 * Handles a click on one of the settings tab's buttons by the kind fixed at construction. It opens
 * a logout confirmation, opens the change-PIN form, or passes an orientation or language choice on
 * to the fragment.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.teldalin.pos.R;

import app.barcode.print.DialogShowListener;
import app.saleline.DialogChangePinBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings tab's buttons: 0 profile (log out, after asking), 1 change PIN (the dialog; its
 * Save checks the form), 2 portrait, 3 auto-rotate, 4 English, 5 Arabic.
 */
public final class ActionClickListener implements Function1<View, Unit> {
    public final SettingsFragment fragment;
    public final int kind;

    public ActionClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(View view) {
        // Every kind above 4, not only 5, falls through to the default case and selects Arabic.
        switch (kind) {
            case 0:
                // Logging out runs only from this dialog's positive button, which is handed to the
                // lock screen's ActionClickListener with kind 3. Cancel has a null listener, so it
                // only closes the dialog.
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.logout_title)
                        .setMessage(R.string.logout_message)
                        .setPositiveButton(R.string.settings_logout, new app.lockscreen.ActionClickListener(3, fragment))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            case 1: {
                // The same form object is given both to the dialog as its view and to the show
                // listener, so the listener reads the fields the user is typing into.
                DialogChangePinBinding form = DialogChangePinBinding.inflate(fragment.getLayoutInflater());
                AlertDialog dialog = new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.pin_title)
                        .setView(form.root)
                        .setPositiveButton(R.string.pin_save, null)
                        .setNegativeButton(R.string.cancel, null)
                        .create();
                // The Save button is wired once shown, so a failed check can keep the dialog open.
                dialog.setOnShowListener(new DialogShowListener(3, dialog, form, fragment));
                dialog.show();
                break;
            }
            case 2:
                // Kind 2 (portrait) turns auto-rotate off and kind 3 turns it on. What that
                // changes is left to setAutoRotate.
                fragment.setAutoRotate(false);
                break;
            case 3:
                fragment.setAutoRotate(true);
                break;
            case 4:
                fragment.setLanguage("en");
                break;
            default:
                fragment.setLanguage("ar");
        }
        // Unit.INSTANCE is the value Java code must return to satisfy Kotlin's Function1<View,
        // Unit>.
        return Unit.INSTANCE;
    }
}
