/*
 * Row holder for the product grid that keeps the inflated ProductItemBinding, so binding code
 * reaches the card's child views without looking them up again.
 */
package app.pos.listeners;

import app.common.ProductItemBinding;

import com.google.android.material.card.MaterialCardView;

import s0.h0_2;

public final class ProductViewHolder extends h0_2 {
    public final ProductItemBinding binding;

    public ProductViewHolder(ProductItemBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
