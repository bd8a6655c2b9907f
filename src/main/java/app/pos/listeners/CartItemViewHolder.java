/*
 * Row holder for a cart line that keeps the CartItemBinding, whose root is a LinearLayout, for
 * CartAdapter to fill.
 */
package app.pos.listeners;

import android.widget.LinearLayout;

import app.binding.CartItemBinding;

import s0.h0_2;

public final class CartItemViewHolder extends h0_2 {
    public final CartItemBinding binding;

    public CartItemViewHolder(CartItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
