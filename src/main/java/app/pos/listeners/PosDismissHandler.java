/*
 * Resets PosActivity fields when a dialog is dismissed, choosing them by mode. Mode 0 nulls the
 * three cart adapters. Any other mode nulls the lookup, search, scan and pending-code references.
 */
package app.pos.listeners;

import android.content.DialogInterface;

import com.teldalin.pos.ui.pos.PosActivity;

public final class PosDismissHandler
        implements DialogInterface.OnDismissListener {

    public final int mode;
    public final PosActivity activity;

    public PosDismissHandler(final PosActivity act, final int mode) {
        this.mode = mode;
        this.activity = act;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final PosActivity act = this.activity;
        switch (this.mode) {
            case 0:
                act.cartAdapter = null;
                act.cartSheetBinding = null;
                act.cartCategoryAdapter = null;
                break;

            default:
                act.lookupHandler = null;
                act.searchPanel = null;
                act.scanListener = null;
                act.pendingCode = null;
                // Besides nulling its fields, the non-zero mode passes Loading.INSTANCE to the
                // view model's checkoutState.
                act.getViewModel().checkoutState.setValue(Loading.INSTANCE);

        }
    }
}
