/*
 * Keeps the CardBinding of a label preview row, whose item view is the binding's main view, cast
 * to a LinearLayout.
 */
package app.barcode.print;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.cardlink.CardBinding;

public final class LabelPreviewViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public LabelPreviewViewHolder(CardBinding cardBinding) {
        super((LinearLayout) cardBinding.mainView);
        this.binding = cardBinding;
    }
}
