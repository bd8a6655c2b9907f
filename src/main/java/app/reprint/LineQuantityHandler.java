/*
 * Click handler that moves one sale line's return quantity by a single step through the activity's
 * view model: delta 0 subtracts one, any other value adds one.
 */
package app.reprint;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.teldalin.pos.data.model.SaleLine;
import com.teldalin.pos.ui.sales.SaleDetailActivity;

public final class LineQuantityHandler implements Function1 {
    public final int delta;
    public final SaleDetailActivity activity;
    public final SaleLine line;

    public LineQuantityHandler(SaleDetailActivity saleDetailActivity, SaleLine saleLine, int i) {
        this.delta = i;
        this.activity = saleDetailActivity;
        this.line = saleLine;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        J4.k_2.e(it, "it");
        Object unit = Unit.INSTANCE;
        SaleLine saleLine = this.line;
        int useCases = SaleDetailActivity.useCases;
        SaleDetailActivity saleDetailActivity = this.activity;
        int i = this.delta;
        // delta acts as a selector, not an amount: a delta of 5 still adds exactly 1, and only 0
        // subtracts.
        switch (i) {
            case 0:
                saleDetailActivity.getViewModel().adjustQuantity(saleLine, -1);
                break;
            default:
                saleDetailActivity.getViewModel().adjustQuantity(saleLine, 1);
                break;
        }
        return unit;
    }
}
