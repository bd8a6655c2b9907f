/*
 * View holder for a reprint row: its item view is the binding's root card, and the binding is kept
 * for onBindViewHolder.
 */
package app.reprint;

import androidx.recyclerview.widget.RecyclerView;

import app.reprint.binding.SaleLineBinding;

import com.google.android.material.card.MaterialCardView;

public final class ReprintViewHolder extends RecyclerView.ViewHolder {
    public final SaleLineBinding binding;

    public ReprintViewHolder(SaleLineBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
