package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of a cart line (0x7f0c0042, item_cart): name, unit price, quantity and line total,
 * the + button and the − button.
 */
public final class CartItemBinding {
    public final LinearLayout root;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView lineTotalText;
    public final ImageView plusButton;
    public final ImageView minusButton;

    public CartItemBinding(LinearLayout root, ImageView minusButton, ImageView plusButton, TextView nameText,
            TextView priceText, TextView quantityText, TextView lineTotalText) {
        this.root = root;
        this.nameText = nameText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.lineTotalText = lineTotalText;
        this.plusButton = plusButton;
        this.minusButton = minusButton;
    }
}
