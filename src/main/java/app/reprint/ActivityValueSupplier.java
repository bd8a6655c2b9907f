/*
 * Zero-argument supplier that returns one of three activity values picked by index: 0 calls f(), 1
 * calls d(), and any other index calls a(). The index is fixed at construction, so each instance
 * always uses the same accessor.
 */
package app.reprint;

import com.teldalin.pos.ui.sales.SaleDetailActivity;

import I4.a_2;
import J4.l_2;

public final class ActivityValueSupplier extends l_2 implements a_2 {
    public final int index;
    public final SaleDetailActivity activity;

    public ActivityValueSupplier(SaleDetailActivity saleDetailActivity, int i) {
        super(0);
        this.index = i;
        this.activity = saleDetailActivity;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                return this.activity.f();
            case 1:
                return this.activity.d();
            default:
                return this.activity.a();
        }
    }
}
