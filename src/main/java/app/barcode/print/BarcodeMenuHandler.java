/*
 * Handles two kinds of input for the label screen. onActivityResult gets a string result and passes
 * any non-blank value to onBarcodeScanned with fixed false and true flags. onMenuItemClick opens a
 * custom-item dialog, clears the cart or finishes the activity, depending on the item. It returns
 * false for items it does not handle so other handling can still see them.
 */
package app.barcode.print;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.customitem.CustomItemBinding;

import app.text.StringUtils;

import report.encoders.BitmapUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

public final class BarcodeMenuHandler implements Toolbar.OnMenuItemClickListener, ActivityResultCallback {
    public final PrintBarcodeActivity activity;

    public BarcodeMenuHandler(PrintBarcodeActivity printBarcodeActivity) {
        this.activity = printBarcodeActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        String str = (String) obj;
        int i = PrintBarcodeActivity.DEFAULT_FLAGS;
        // A null or blank result is ignored.
        boolean z = false;
        if (str != null && !StringUtils.isBlank(str)) {
            this.activity.onBarcodeScanned(str, z, true);
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = PrintBarcodeActivity.DEFAULT_FLAGS;
        int itemId = menuItem.getItemId();
        PrintBarcodeActivity printBarcodeActivity = this.activity;
        if (itemId == R.id.action_add_custom_item) {
            // Inflated with a null parent from the numeric layout id. Each child lookup stores its
            // id in missingId, so a missing view is reported by resource name.
            View view = printBarcodeActivity.getLayoutInflater().inflate(2131492920, null, false);
            int missingId = 2131296420;
            TextInputEditText codeInput = (TextInputEditText) BitmapUtils.findChildViewById(view, 2131296420);
            if (codeInput != null) {
                missingId = 2131296421;
                TextInputLayout codeLayout = (TextInputLayout) BitmapUtils.findChildViewById(view, 2131296421);
                if (codeLayout != null) {
                    missingId = 2131296663;
                    TextInputEditText nameInput = (TextInputEditText) BitmapUtils.findChildViewById(view, 2131296663);
                    if (nameInput != null) {
                        missingId = 2131296748;
                        TextInputEditText priceInput = (TextInputEditText) BitmapUtils.findChildViewById(view, 2131296748);
                        if (priceInput != null) {
                            LinearLayout rootLayout = (LinearLayout) view;
                            CustomItemBinding binding = new CustomItemBinding(rootLayout, codeInput, codeLayout, nameInput, priceInput);
                            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(printBarcodeActivity);
                            alertDialogBuilder.setTitle(R.string.custom_item_title);
                            alertDialogBuilder.setView(rootLayout);
                            // The positive button gets no listener here. DialogShowListener kind 0
                            // adds DialogClickListener once the dialog is shown, so validation can
                            // keep the dialog open when the name is empty.
                            alertDialogBuilder.setPositiveButton(R.string.add_to_cart, null);
                            alertDialogBuilder.setNegativeButton(R.string.cancel, null);
                            AlertDialog dialog = alertDialogBuilder.create();
                            dialog.setOnShowListener(new DialogShowListener(0, dialog, binding, printBarcodeActivity));
                            dialog.show();
                            return true;
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        if (itemId == R.id.action_clear_cart) {
            SaleViewModel viewModel = printBarcodeActivity.getViewModel();
            // The quantity map and the item list are both cleared before refresh, so no quantity
            // is left for a removed item.
            viewModel.quantities.clear();
            viewModel.cartItems.clear();
            viewModel.refresh();
            return true;
        }
        // Unhandled items return false so the menu's default handling still runs.
        if (itemId != R.id.action_exit) {
            return false;
        }
        printBarcodeActivity.finish();
        return true;
    }
}
