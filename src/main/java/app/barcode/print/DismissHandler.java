/*
 * Runs cleanup when a dialog owned by one of three activities is dismissed, and kind decides which
 * activity type target is cast to. Kinds 1 and above drop that activity's references to the dialog
 * and its helpers, so the next dialog starts with empty fields.
 */
package app.barcode.print;

import android.content.DialogInterface;

import app.base.BaseActivity;
import app.linkcard.Idle;

import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;
import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.teldalin.pos.ui.sales.SaleDetailActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseActivity target;

    public DismissHandler(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                // Kind 0 only reads initMarker and casts target. If target is not a
                // PrintBarcodeActivity, the cast throws ClassCastException, and no fields are
                // cleared.
                int kind = PrintBarcodeActivity.DEFAULT_FLAGS;
                PrintBarcodeActivity printBarcodeActivity = (PrintBarcodeActivity) target;
                printBarcodeActivity.getClass();
                return;
            case 1:
                LinkCardActivity linkCardActivity = (LinkCardActivity) target;
                linkCardActivity.linkDialog = null;
                linkCardActivity.cardBinding = null;
                linkCardActivity.customer = null;
                linkCardActivity.inputHelper = null;
                // After the references are cleared, the view model's status is set back to Idle.
                linkCardActivity.getViewModel().status.setValue(Idle.INSTANCE);
                return;
            default:
                // Every kind other than 0 or 1 lands here, so for those kinds target must be a
                // SaleDetailActivity.
                SaleDetailActivity saleDetailActivity = (SaleDetailActivity) target;
                saleDetailActivity.returnSheet = null;
                saleDetailActivity.summaryBinding = null;
                saleDetailActivity.lineAdapter = null;
        }
    }
}
