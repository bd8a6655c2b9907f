/*
 * Keeps a label card's view binding so rebinding reaches the child views without looking them up
 * again; the binding's root card is the item view.
 */
package app.barcode.print;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.productcard.ProductCardBinding;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final ProductCardBinding binding;

    public LabelViewHolder(ProductCardBinding productCardBinding) {
        super((MaterialCardView) productCardBinding.root);
        this.binding = productCardBinding;
    }
}
