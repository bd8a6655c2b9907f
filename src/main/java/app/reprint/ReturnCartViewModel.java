/*
 * Keeps the state of a return for one sale: the loaded sale detail, a map from product id to the
 * quantity picked for return, and flags for loading and errors. adjustQuantity updates the map
 * one line at a time, and computeRefundTotal reads it together with saleDetail to price the
 * refund. loadSaleDetail hands the sale id to a LoadSaleDetailCoroutine job that runs in the view
 * model's own scope.
 */
package app.reprint;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.C_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.catalog.StoreRepository;

import com.teldalin.pos.data.model.SaleDetail;
import com.teldalin.pos.data.model.SaleLine;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Backs the return flow for one sale: the sale detail plus the per-line
 * quantities selected for return and their refund total.
 */
public final class ReturnCartViewModel extends AndroidViewModel {

    public final C_2 saleDetail = new C_2(null);

    public final MutableLiveData loading = new MutableLiveData(Boolean.FALSE);

    public final MutableLiveData errorMessage = new MutableLiveData(null);

    public final C_2 refundState = new C_2(RefundIdle.INSTANCE);

    // Quantity selected for return, keyed by product id.
    public final C_2 selectedQuantities = new C_2(MapsKt.emptyMap());

    public ReturnCartViewModel(Application app) {
        super(app);
    }

    /** Adjusts a line's selected-to-return quantity, clamped to [0, original qty]. */
    public final void adjustQuantity(SaleLine line, int delta) {
        Map current = (Map) this.selectedQuantities.getValue();
        // The edit is made on the LinkedHashMap that MapsKt.toMutableMap returns, and that map is then
        // published through f. When no map has been stored yet, MapsKt.emptyMap() is used instead.
        LinkedHashMap mutable = (LinkedHashMap) MapsKt.toMutableMap(current == null ? MapsKt.emptyMap() : current);
        Integer existing = (Integer) mutable.get(line.getProductId());
        int newQuantity = RangesKt.coerceIn((existing != null ? existing : 0) + delta, 0, line.getQuantity());
        Integer productId = line.getProductId();
        // A line that drops to 0 loses its key, so the map only ever holds lines with a non-zero
        // quantity.
        if (newQuantity == 0) {
            mutable.remove(productId);
        } else {
            mutable.put(productId, newQuantity);
        }
        this.selectedQuantities.f(mutable);
    }

    public final void loadSaleDetail(int saleId, String label) {
        // Both flags are reset before the job starts, so observers see the loading state and no
        // stale error.
        this.loading.setValue(Boolean.TRUE);
        this.errorMessage.setValue(null);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSaleDetailCoroutine(this, saleId, label, null));
    }

    public final double computeRefundTotal() {
        SaleDetail sale = (SaleDetail) this.saleDetail.getValue();
        // With no sale loaded the refund is 0, even if quantities have been picked.
        if (sale == null) return 0.0;
        Map quantities = (Map) this.selectedQuantities.getValue();
        if (quantities == null) quantities = MapsKt.emptyMap();
        double itemsTotal = 0.0;
        for (SaleLine line : sale.getLines()) {
            double unitPrice = StoreRepository.unitPrice(line);
            Integer qty = (Integer) quantities.get(line.getProductId());
            itemsTotal += unitPrice * (qty != null ? qty : 0);
        }
        // Prorate the order-level discount over the subtotal of all lines.
        double grossTotal = 0.0;
        for (SaleLine line : sale.getLines()) {
            grossTotal += line.getSubTotal();
        }
        // The sale-wide discount is shared out by each line's share of the gross. For example,
        // items worth 20 out of a gross of 100, with a discount of 10, take off 2. A gross of 0
        // applies no discount, which also avoids dividing by zero.
        double discountApplied = grossTotal > 0.0 ? sale.getDiscount() * (itemsTotal / grossTotal) : 0.0;
        double preTax = itemsTotal - discountApplied;
        // The pre-tax amount is scaled by 1 plus the sale's tax rate divided by 100.
        double taxRate = 1 + sale.getTaxRate() / 100;
        return preTax * taxRate;
    }
}
