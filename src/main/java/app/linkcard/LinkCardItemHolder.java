/*
 * Keeps the ActivityInvoiceBinding of one list row and passes its root LinearLayout to the h0_2
 * super constructor.
 */
package app.linkcard;

import android.widget.LinearLayout;

import itembinding.ActivityInvoiceBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LinkCardItemHolder extends RecyclerView.ViewHolder {
    public final ActivityInvoiceBinding binding;

    public LinkCardItemHolder(ActivityInvoiceBinding activityInvoiceBinding) {
        super((LinearLayout) activityInvoiceBinding.root);
        this.binding = activityInvoiceBinding;
    }
}
