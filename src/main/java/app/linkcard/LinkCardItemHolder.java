/*
 * Keeps the ActivityInvoiceBinding of one list row and passes its root LinearLayout to the h0_2
 * super constructor.
 */
package app.linkcard;

import android.widget.LinearLayout;

import itembinding.ActivityInvoiceBinding;

import s0.h0_2;

public final class LinkCardItemHolder extends h0_2 {
    public final ActivityInvoiceBinding binding;

    public LinkCardItemHolder(ActivityInvoiceBinding activityInvoiceBinding) {
        super((LinearLayout) activityInvoiceBinding.root);
        this.binding = activityInvoiceBinding;
    }
}
