/*
 * Click handler for the two buttons of a cart row: action 0 passes the CartItem to the adapter's
 * onItemClick callback, and any other action passes it to the callback stored in selectedChipId.
 * The clicked View only goes to J4.k_2.e, and the result is always Unit.INSTANCE.
 */
package app.pos.listeners;

import android.view.View;

import com.teldalin.pos.data.model.CartItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CartItemClickListener implements Function1 {
    public final int action;
    public final CartAdapter adapter;
    public final CartItem item;

    public CartItemClickListener(CartAdapter adapter, CartItem item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        int action = this.action;
        View view = (View) o;
        switch (action) {
            case 0:
                {
                    J4.k_2.e(view, "it");
                    ((PosActivityCallback) adapter.onItemClick).invoke(item);
                    return Unit.INSTANCE;
                }
            default:
                {
                    J4.k_2.e(view, "it");
                    ((PosActivityCallback) adapter.selectedChipId).invoke(item);
                    return Unit.INSTANCE;
                }
        }
    }
}
