/*
 * Row holder for a cart line that keeps the CartItemBinding, whose root is a LinearLayout, for
 * CartAdapter to fill.
 */
package app.pos.listeners;

import android.widget.LinearLayout;

import app.binding.CartItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CartItemViewHolder extends RecyclerView.ViewHolder {
    public final CartItemBinding binding;

    public CartItemViewHolder(CartItemBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
