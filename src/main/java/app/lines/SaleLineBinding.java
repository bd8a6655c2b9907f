/*
 * View binding of a line of the return sheet (layout item_return_line): the product name, the
 * sold quantity, the quantity to return and its minus and plus buttons.
 */
package app.lines;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SaleLineBinding {
    public final LinearLayout root;
    public final ImageView minusButton;
    public final ImageView plusButton;
    public final TextView nameView;
    public final TextView countView;
    public final TextView detailView;
    public final int kind;

    public SaleLineBinding(LinearLayout root, ImageView minusButton, ImageView plusButton, TextView nameView,
            TextView countView, TextView detailView, int kind) {
        this.root = root;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.nameView = nameView;
        this.countView = countView;
        this.detailView = detailView;
        this.kind = kind;
    }
}
