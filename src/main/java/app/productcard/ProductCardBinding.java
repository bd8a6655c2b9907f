/*
 * View binding of R.layout.product_card, a product row of the label screen: the card (root and
 * card are the same view), its name and code lines, the copies count and the − and + buttons.
 */
package app.productcard;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

public final class ProductCardBinding {
    public final MaterialCardView root;
    public final ImageView btnDecrease;
    public final ImageView btnIncrease;
    public final MaterialCardView card;
    public final TextView itemCode;
    public final TextView itemName;
    public final TextView qtyText;

    public ProductCardBinding(MaterialCardView root, ImageView btnDecrease, ImageView btnIncrease,
            MaterialCardView card, TextView itemCode, TextView itemName, TextView qtyText) {
        this.root = root;
        this.btnDecrease = btnDecrease;
        this.btnIncrease = btnIncrease;
        this.card = card;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.qtyText = qtyText;
    }
}
