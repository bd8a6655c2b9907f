/*
 * Keeps one sale row's SaleLineBinding and passes its root, cast to MaterialCardView, to the h0_2
 * superclass constructor.
 */
package app.reprint;

import com.google.android.material.card.MaterialCardView;

import app.reprint.binding.SaleLineBinding;

import androidx.recyclerview.widget.RecyclerView;

/** ViewHolder for one sale row card. */
public final class SaleRowHolder extends RecyclerView.ViewHolder {
    public final SaleLineBinding binding;

    public SaleRowHolder(SaleLineBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
