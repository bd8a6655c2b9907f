/*
 * Holder for a chip row that keeps its CartSheetBinding, whose root is the TextView itself.
 */
package app.pos.listeners;

import app.sheets.CartSheetBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public final CartSheetBinding binding;

    public ChipViewHolder(CartSheetBinding binding) {
        super((TextView) binding.root);
        this.binding = binding;
    }
}
