/*
 * Handles taps in two dialogs, chosen by mode, with data holding the mode's input. Mode 0 expects
 * a PosActivity owner and the warehouse list shown by PosMenuHandler, and applies the tapped
 * warehouse as the filter. Any other mode expects a SaleDetailActivity owner and a String. It
 * starts a refund for the loaded sale unless one is already pending.
 */
package app.pos.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.base.BaseActivity;

import com.teldalin.pos.R;
import com.teldalin.pos.data.model.SaleDetail;
import com.teldalin.pos.data.model.Warehouse;
import com.teldalin.pos.ui.pos.PosActivity;
import com.teldalin.pos.ui.sales.SaleDetailActivity;

import app.reprint.RefundPending;
import app.reprint.RefundSaleCoroutine;
import app.reprint.ReturnCartViewModel;

import J4.k_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.List;

public final class PosClickHandler
        implements DialogInterface.OnClickListener {

    public final int mode;
    public final BaseActivity owner;
    public final Object data;

    public PosClickHandler(BaseActivity owner, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final int position = which;
        final Object data = this.data;
        final BaseActivity owner = this.owner;
        switch (this.mode) {
            case 0:
                int initialState = PosActivity.INITIAL_STATE;
                final PosViewModel viewModel = ((PosActivity) owner).getViewModel();

                // Position 0 is the "all warehouses" entry
                final Warehouse warehouse;
                // Positions are offset by one from the list. With warehouses [A, B], tapping
                // position 2 selects B. Position 0 clears the filter, leaving both the warehouse
                // and the id null.
                if (position != 0) {
                    final Warehouse selected = ((List<Warehouse>) data).get(
                            position - 1
                    );
                    warehouse = selected;
                } else {
                    warehouse = null;
                }
                // Both the id field and the selectedWarehouse holder are updated before
                // filterProducts runs; the dialog is closed last.
                viewModel.selectedWarehouseId = warehouse != null ? warehouse.getId() : null;
                viewModel.selectedWarehouse.setValue(warehouse);
                viewModel.filterProducts();
                dialog.dismiss();
                return;

            default:
                int defaultFlags = SaleDetailActivity.DEFAULT_FLAGS;
                final SaleDetailActivity saleActivity = ((SaleDetailActivity) owner);
                final ReturnCartViewModel cartViewModel = saleActivity.getViewModel();
                final String cashLabel = saleActivity.getString(R.string.cash);
                k_2.d(cashLabel, "getString(...)");
                final SaleDetail saleDetail = ((SaleDetail) cartViewModel.saleDetail.getValue());
                // Without a loaded sale there is nothing to refund, so the tap is ignored.
                if (saleDetail == null) {
                    return;
                }
                final MutableLiveData refundState = cartViewModel.refundState;
                // Because refundState is set to RefundPending below, before the coroutine is handed
                // off, a second tap returns here instead of launching a duplicate refund.
                if (refundState.getValue() instanceof RefundPending) {
                    return;
                }
                // The total is computed once here. It is passed into RefundSaleCoroutine with the
                // sale, the String data and the cash label, and that coroutine goes to y_2.l
                // together with V_2.g(cartViewModel).
                final double computeRefundTotal = cartViewModel.computeRefundTotal();
                refundState.setValue(RefundPending.INSTANCE);

                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(cartViewModel),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RefundSaleCoroutine(
                                cartViewModel,
                                saleDetail,
                                (String) data,
                                cashLabel,
                                computeRefundTotal,
                                null
                        ));
        }
    }
}
