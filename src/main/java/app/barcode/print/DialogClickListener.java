/*
 * Handles a dialog's confirm click for one of two forms, chosen by kind. Kind 0 validates the
 * custom-item form and adds an ad hoc product to the print view model's cart. Any other kind
 * checks the PIN change form and saves the new PIN. Both dismiss the dialog only on success and
 * otherwise leave it open with field errors, which is why the listener is attached to the button
 * after the dialog is shown.
 */
package app.barcode.print;

import android.os.Handler;
import android.text.Editable;
import android.view.View;

import com.teldalin.pos.R;
import com.teldalin.pos.data.model.Product;
import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;

import app.text.NumberParsing;
import app.text.StringUtils;

import app.customitem.CustomItemBinding;

import app.saleline.DialogChangePinBinding;

import app.settings.SettingsFragment;

import util.ActivityTracker;

import java.util.regex.Pattern;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final AlertDialog dialog;

    public DialogClickListener(int i, AlertDialog alertDialog, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String name;
        double doubleValue;
        String note;
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        AlertDialog dialog = this.dialog;
        String str = "";
        switch (this.kind) {
            case 0:
                int i = PrintBarcodeActivity.DEFAULT_FLAGS;
                CustomItemBinding binding = (CustomItemBinding) this.first;
                Editable text = binding.codeInput.getText();
                // Null text or a name that is empty after trimming counts as empty; it is rejected
                // with an error on the name layout and the dialog stays open.
                if (text == null || (string5 = text.toString()) == null) {
                    name = null;
                } else {
                    name = StringUtils.trim(string5).toString();
                }
                if (name == null) {
                    name = "";
                }
                PrintBarcodeActivity printBarcodeActivity = (PrintBarcodeActivity) this.second;
                if (name.length() == 0) {
                    binding.codeLayout.setError(printBarcodeActivity.getString(R.string.custom_item_name_required));
                    return;
                }
                Editable text2 = ((TextInputEditText) binding.priceInput).getText();
                Double parsedPrice;
                // An empty or unparsable price becomes 0.0 without any error. For example, "abc"
                // gives 0.0 and "12.5" gives 12.5.
                if (text2 == null || (string4 = text2.toString()) == null || (parsedPrice = NumberParsing.toDoubleOrNull(string4)) == null) {
                    doubleValue = 0.0d;
                } else {
                    doubleValue = parsedPrice;
                }
                SaleViewModel viewModel = printBarcodeActivity.getViewModel();
                Editable text3 = binding.nameInput.getText();
                if (text3 != null && (string3 = text3.toString()) != null) {
                    note = StringUtils.trim(string3).toString();
                } else {
                    note = null;
                }
                String note2 = note == null ? "" : note;
                // The constructor parameters after taxValue take their defaults (barcode symbol 1, Code 128)
                Product product = new Product(viewModel.pendingIndex--, note2, name, doubleValue, null, null, null, null, 0.0, null, 0, 0.0, 1);
                // The product took the current pendingIndex as its id, and the index then drops by
                // one, so repeated custom items get distinct ids. The item is placed at the top of
                // the cart with quantity 1 under that id.
                viewModel.cartItems.add(0, product);
                viewModel.quantities.put(product.getId(), 1);
                viewModel.refresh();
                // Reached only after the cart is refreshed; the early return for an empty name
                // skips it.
                dialog.dismiss();
                break;
            default:
                // PIN change: all three fields are read as strings, with null treated as empty.
                DialogChangePinBinding saleLineBinding = (DialogChangePinBinding) this.first;
                Editable text4 = ((TextInputEditText) saleLineBinding.currentPinInput).getText();
                if (text4 != null) {
                    string = text4.toString();
                } else {
                    string = null;
                }
                if (string == null) {
                    string = "";
                }
                Editable text5 = ((TextInputEditText) saleLineBinding.newPinInput).getText();
                if (text5 != null) {
                    string2 = text5.toString();
                } else {
                    string2 = null;
                }
                if (string2 == null) {
                    string2 = "";
                }
                Editable text6 = ((TextInputEditText) saleLineBinding.confirmPinInput).getText();
                if (text6 != null) {
                    string3 = text6.toString();
                } else {
                    string3 = null;
                }
                if (string3 != null) {
                    str = string3;
                }
                TextInputLayout textInputLayout = (TextInputLayout) saleLineBinding.currentPinLayout;
                // Earlier errors are cleared first, so only this attempt's first failure is shown.
                textInputLayout.setError(null);
                TextInputLayout textInputLayout2 = (TextInputLayout) saleLineBinding.newPinLayout;
                textInputLayout2.setError(null);
                TextInputLayout textInputLayout3 = (TextInputLayout) saleLineBinding.confirmPinLayout;
                textInputLayout3.setError(null);
                SettingsFragment settingsFragment = (SettingsFragment) this.second;
                // If no PIN is stored, 1234 is taken as the current one.
                String string6 = SettingsFragment.getPrefs().preferences.getString("pin", "1234");
                if (string6 == null) {
                    string6 = "1234";
                }
                // Checks run in order and stop at the first failure: the current PIN must match,
                // the new PIN must be exactly four digits, and the confirmation must equal it.
                // Example: with a correct current PIN, a new PIN of "12a4" fails the format check
                // and the confirmation is never compared.
                if (!string.equals(string6)) {
                    textInputLayout.setError(settingsFragment.getString(R.string.pin_wrong));
                } else {
                    // matches() requires the whole string to match, so both "12345" and " 1234"
                    // are rejected.
                    Pattern patternCompile = Pattern.compile("\\d{4}");
                    if (!patternCompile.matcher(string2).matches()) {
                        textInputLayout2.setError(settingsFragment.getString(R.string.pin_invalid_format));
                    } else if (!string2.equals(str)) {
                        textInputLayout3.setError(settingsFragment.getString(R.string.pin_mismatch));
                    } else {
                        SettingsFragment.getPrefs().preferences.edit().putString("pin", string2).apply();
                        settingsFragment.onPinChanged();
                        Handler mainHandler = ActivityTracker.handler;
                        // The toast uses the fragment's context, and the dialog is dismissed only
                        // after it.
                        ActivityTracker.showToast(settingsFragment.requireContext(), R.string.pin_updated, false);
                        dialog.dismiss();
                    }
                }
                break;
        }
    }
}
