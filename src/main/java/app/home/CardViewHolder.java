/*
 * Wraps a CardBinding so that a list row keeps its bindings; the binding's root must be a
 * MaterialCardView and is passed to the ViewHolder constructor.
 */
package app.home;

import app.cardlink.CardBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CardViewHolder extends ViewHolder {
    public final CardBinding binding;

    public CardViewHolder(CardBinding cardBinding) {
        super((MaterialCardView) cardBinding.root);
        this.binding = cardBinding;
    }
}
