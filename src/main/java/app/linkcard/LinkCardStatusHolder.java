/*
 * Keeps a CardBinding and passes its root LinearLayout to the h0_2 super constructor.
 */
package app.linkcard;

import android.widget.LinearLayout;

import dialogbinding.CardBinding;

import s0.h0_2;

public final class LinkCardStatusHolder extends h0_2 {
    public final CardBinding binding;

    public LinkCardStatusHolder(CardBinding cardBinding) {
        super((LinearLayout) cardBinding.root);
        this.binding = cardBinding;
    }
}
