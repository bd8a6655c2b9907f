/*
 * Keeps one sale row's SaleLineBinding and passes its root, cast to MaterialCardView, to the h0_2
 * superclass constructor.
 */
package app.reprint;

import com.google.android.material.card.MaterialCardView;

import itembinding.SaleLineBinding;

import s0.h0_2;

/** ViewHolder for one sale row card. */
public final class SaleRowHolder extends h0_2 {
    public final SaleLineBinding binding;

    public SaleRowHolder(SaleLineBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
