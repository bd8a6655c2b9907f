/*
 * Keeps a CardBinding and passes its root LinearLayout to the h0_2 super constructor.
 */
package app.linkcard;

import android.widget.LinearLayout;

import app.cardlink.CardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LinkCardStatusHolder extends RecyclerView.ViewHolder {
    public final CardBinding binding;

    public LinkCardStatusHolder(CardBinding cardBinding) {
        super((LinearLayout) cardBinding.root);
        this.binding = cardBinding;
    }
}
