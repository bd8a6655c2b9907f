/*
 * Holds a sale line row's binding and passes the binding's root LinearLayout up as the item view.
 */
package app.reprint;

import android.widget.LinearLayout;

import app.lines.SaleLineBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class LineViewHolder extends RecyclerView.ViewHolder {
    public final SaleLineBinding binding;

    public LineViewHolder(SaleLineBinding saleLineBinding) {
        super((LinearLayout) saleLineBinding.root);
        this.binding = saleLineBinding;
    }
}
