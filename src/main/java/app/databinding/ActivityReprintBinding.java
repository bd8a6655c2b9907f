/*
 * View binding of the reprint screen (layout activity_reprint).
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds view references only; every field is final and set once in the constructor, so a binding
 * stays tied to the views it was built with.
 */
public final class ActivityReprintBinding {
    public final LinearLayout root;
    public final LinearLayout empty;
    public final TextView emptyText;
    public final RecyclerView list;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored as given, with no null checks; callers must pass the views in this
     * parameter order.
     */
    public ActivityReprintBinding(LinearLayout root, LinearLayout empty, TextView emptyText, RecyclerView list,
            ProgressBar progress, SwipeRefreshLayout swipeRefresh, MaterialToolbar toolbar) {
        this.root = root;
        this.empty = empty;
        this.emptyText = emptyText;
        this.list = list;
        // The constructor's progress argument is kept here under the name progressBar.
        this.progressBar = progress;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
}
