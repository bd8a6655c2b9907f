/*
 * View binding of a sales-list row (layout row_sale: amount, badge, customer, date, reference) and
 * of a reprint row (layout row_sale_reprint: amount, customer, date, meta, reprint button), the
 * five views in that order; kind tells the two apart.
 */
package app.reprint.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class SaleLineBinding {
    public final MaterialCardView root;
    public final TextView first;
    public final TextView second;
    public final TextView third;
    public final TextView fourth;
    public final View fifth;
    public final int kind;

    public SaleLineBinding(MaterialCardView root, TextView first, TextView second, TextView third, TextView fourth,
            View fifth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }
}
