/*
 * Holder for a chip row that keeps its ItemCategoryChipBinding, whose root is the TextView itself.
 */
package app.pos.listeners;

import app.sheets.ItemCategoryChipBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
    public final ItemCategoryChipBinding binding;

    public ChipViewHolder(ItemCategoryChipBinding binding) {
        super((TextView) binding.root);
        this.binding = binding;
    }
}
