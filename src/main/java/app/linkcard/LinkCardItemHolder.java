/*
 * Keeps the ItemLinkCardBinding of one list row and passes its root LinearLayout to the h0_2
 * super constructor.
 */
package app.linkcard;

import android.widget.LinearLayout;

import databinding.ItemLinkCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LinkCardItemHolder extends RecyclerView.ViewHolder {
    public final ItemLinkCardBinding binding;

    public LinkCardItemHolder(ItemLinkCardBinding rowBinding) {
        super((LinearLayout) rowBinding.root);
        this.binding = rowBinding;
    }
}
