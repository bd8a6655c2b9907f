/*
 * Click callback for a label card that passes the captured product to one of the adapter's two
 * handlers. Kind 0 calls the onIncrease handler and any other kind calls onDecrease, but only if
 * the enabled flag captured at bind time was true. The clicked view itself is ignored.
 */
package app.barcode.print;

import android.view.View;

import com.teldalin.pos.data.model.Product;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RowClickAction implements Function1 {
    public final int kind;
    public final boolean enabled;
    public final LabelAdapter adapter;
    public final Product product;

    public RowClickAction(boolean z, LabelAdapter labelAdapter, Product product, int i) {
        this.kind = i;
        this.enabled = z;
        this.adapter = labelAdapter;
        this.product = product;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch returns Unit, so a click while disabled is dropped and not reported.
        switch (this.kind) {
            case 0:
                View it = (View) obj;
                if (this.enabled) {
                    this.adapter.onIncrease.invoke(this.product);
                }
                return Unit.INSTANCE;
            default:
                View it2 = (View) obj;
                if (this.enabled) {
                    this.adapter.onDecrease.invoke(this.product);
                }
                return Unit.INSTANCE;
        }
    }
}
