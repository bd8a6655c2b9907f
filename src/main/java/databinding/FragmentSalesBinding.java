/*
 * View binding of the sales / returns list (layout fragment_sales).
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSalesBinding {
    public final LinearLayout root;
    /**
     * Filled from the constructor's emptyState argument.
     */
    public final LinearLayout empty;
    public final TextView emptyText;
    public final RecyclerView recycler;
    public final ProgressBar progress;
    /**
     * Four range filters: all, month, today and week.
     */
    public final TextView rangeAll;
    public final TextView rangeMonth;
    public final TextView rangeToday;
    public final TextView rangeWeek;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextInputEditText searchInput;
    /**
     * Two tab labels, one for returns and one for sales.
     */
    public final TextView tabReturns;
    public final TextView tabSales;
    public final TextView listTitle;

    /**
     * Each argument is stored unchanged under its own name, except emptyState, which goes into
     * empty.
     */
    public FragmentSalesBinding(LinearLayout root, LinearLayout emptyState, TextView emptyText, RecyclerView recycler,
            ProgressBar progress, TextView rangeAll, TextView rangeMonth, TextView rangeToday, TextView rangeWeek,
            SwipeRefreshLayout swipeRefresh, TextInputEditText searchInput, TextView tabReturns, TextView tabSales,
            TextView listTitle) {
        this.root = root;
        this.empty = emptyState;
        this.emptyText = emptyText;
        this.recycler = recycler;
        this.progress = progress;
        this.rangeAll = rangeAll;
        this.rangeMonth = rangeMonth;
        this.rangeToday = rangeToday;
        this.rangeWeek = rangeWeek;
        this.swipeRefresh = swipeRefresh;
        this.searchInput = searchInput;
        this.tabReturns = tabReturns;
        this.tabSales = tabSales;
        this.listTitle = listTitle;
    }
}
