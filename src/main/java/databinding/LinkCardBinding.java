/*
 * Holds the link-card screen's views as final fields set once by the constructor, which stores
 * each argument in the field of the same name with no checks; the list, its empty-state container
 * and text, the progress bar and the pull-to-refresh layout sit beside the search field, its
 * layout and the toolbar, and the screen's code decides which are shown.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the link-card screen's layout (0x7f0c001e, activity_link_card; the code also
 * names it U0.LinkCardBinding and activitybinding.ActivityLinkCardBinding).
 */
public final class LinkCardBinding {
    public final LinearLayout root;
    public final LinearLayout emptyContainer;
    public final TextView emptyText;
    public final RecyclerView recycler;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    /** Opens the keyboard on the search field. */
    public final MaterialButton submitButton;
    /**
     * The text field itself; inputLayout is its Material wrapper, so text is read and set here,
     * not on the layout.
     */
    public final TextInputEditText searchInput;
    public final TextInputLayout inputLayout;
    public final MaterialToolbar toolbar;

    public LinkCardBinding(LinearLayout root, LinearLayout emptyContainer, TextView emptyText, RecyclerView recycler,
            ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, MaterialButton submitButton,
            TextInputEditText searchInput, TextInputLayout inputLayout, MaterialToolbar toolbar) {
        this.root = root;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
        this.recycler = recycler;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.submitButton = submitButton;
        this.searchInput = searchInput;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }
}
