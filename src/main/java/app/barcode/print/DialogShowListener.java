/*
 * Sets up a dialog's button once the dialog is shown, with kind choosing which screen's setup
 * runs. Kind 0 attaches the custom-item handler, kind 1 the link-card handler with enabling driven
 * by typed text, kind 2 the POS submit handler, and any other kind the PIN change handler. Because
 * the listener is set on the shown dialog's positive button, each handler decides for itself whether
 * to dismiss.
 */
package app.barcode.print;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;
import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.teldalin.pos.ui.pos.PosActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.customitem.CustomItemBinding;

import app.cardlink.CardBinding;

import app.saleline.DialogChangePinBinding;

import app.settings.SettingsFragment;

import databinding.ActivityInvoiceBinding;

import app.pos.listeners.PosSubmitClickListener;

import app.linkcard.InputTextWatcher;
import app.linkcard.LinkCardClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialog dialog;
    public final Object first;
    public final Object second;

    public DialogShowListener(int i, AlertDialog alertDialog, Object obj, Object obj2) {
        this.kind = i;
        this.dialog = alertDialog;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        switch (this.kind) {
            case 0: {
                int i = PrintBarcodeActivity.DEFAULT_FLAGS;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(0, dialog, (CustomItemBinding) this.first, (PrintBarcodeActivity) this.second));
                return;
            }
            case 1: {
                RowDiffCallback diffCallback = LinkCardActivity.FACTORY;
                // The button starts disabled. InputTextWatcher gets the button and the activity,
                // so typing in the card field can enable it.
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                LinkCardActivity linkCardActivity = (LinkCardActivity) this.second;
                button.setOnClickListener(new LinkCardClickListener(linkCardActivity, 1));
                button.setEnabled(false);
                TextInputEditText teiLinkCard = (TextInputEditText) ((CardBinding) this.first).mainView;
                teiLinkCard.addTextChangedListener(new InputTextWatcher(button, linkCardActivity));
                // Focus moves to the card field so the user can type into it right away.
                teiLinkCard.requestFocus();
                return;
            }
            case 2: {
                int i2 = PosActivity.INITIAL_STATE;
                ActivityInvoiceBinding activityInvoiceBinding = (ActivityInvoiceBinding) this.first;
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PosSubmitClickListener((PosActivity) this.second, activityInvoiceBinding));
                ((TextInputEditText) activityInvoiceBinding.scanInput).requestFocus();
                return;
            }
            default:
                // The PIN form binding and the fragment go to DialogClickListener kind 1, which
                // does the validation.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(1, dialog, (DialogChangePinBinding) this.first, (SettingsFragment) this.second));
                return;
        }
    }
}
