/*
 * Row holder for the product grid that keeps the inflated ProductItemBinding, so binding code
 * reaches the card's child views without looking them up again.
 */
package app.pos.listeners;

import app.common.ProductItemBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ProductItemBinding binding;

    public ProductViewHolder(ProductItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
