package app.common;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of a product tile (0x7f0c0048, item_product). The int is the kind number the code
 * passes (3 here) and selects nothing.
 */
public final class ProductItemBinding {
    public final MaterialCardView root;
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView priceText;

    public ProductItemBinding(MaterialCardView root, ImageView imageView, TextView nameText, TextView priceText,
            int kind) {
        this.root = root;
        this.imageView = imageView;
        this.nameText = nameText;
        this.priceText = priceText;
    }
}
