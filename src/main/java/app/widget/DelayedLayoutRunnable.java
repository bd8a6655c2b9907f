package app.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.sheet.SaleDetailBinding;

import databinding.CartSheetBinding;

/**
 * Posted once a sheet's list is laid out: caps the list's height at maxHeight so the sheet's
 * buttons stay on screen. Kind 2: the cart sheet's line list; kind 3: the return sheet's line list.
 */
public final class DelayedLayoutRunnable implements Runnable {
    public final Object binding;
    public final int maxHeight;
    public final int kind;

    public DelayedLayoutRunnable(CartSheetBinding binding, int maxHeight, int kind) {
        this.binding = binding;
        this.maxHeight = maxHeight;
        this.kind = kind;
    }

    public DelayedLayoutRunnable(SaleDetailBinding binding, int maxHeight, int kind) {
        this.binding = binding;
        this.maxHeight = maxHeight;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecyclerView list = kind == 3 ? ((SaleDetailBinding) binding).list : ((CartSheetBinding) binding).cartList;
        if (list.getHeight() > maxHeight) {
            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = maxHeight;
            list.setLayoutParams(params);
        }
    }
}
