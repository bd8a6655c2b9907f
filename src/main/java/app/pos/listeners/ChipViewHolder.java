/*
 * Holder for a chip row that keeps its CartSheetBinding, whose root is the TextView itself.
 */
package app.pos.listeners;

import app.sheets.CartSheetBinding;

import s0.h0_2;

import android.widget.TextView;

public final class ChipViewHolder extends h0_2 {
    public final CartSheetBinding binding;

    public ChipViewHolder(CartSheetBinding binding) {
        super((TextView) binding.root);
        this.binding = binding;
    }
}
