package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the selling screen's layout (0x7f0c0022, activity_pos; PosActivity also names it
 * databinding.PosBinding). The screen's code reads some views under two names: those are given as
 * second fields holding the same view.
 */
public final class PosBinding {
    public final LinearLayout root;
    public final LinearLayout bottomBar;
    /** The cart total in the bottom bar. */
    public final TextView totalText;
    public final TextView countText;
    public final TextView itemCountText;
    public final RecyclerView categoriesList;
    /** Opens the cart sheet. */
    public final MaterialButton cartButton;
    public final MaterialButton checkoutButton;
    public final LinearLayout emptyLayout;
    public final LinearLayout emptyState;
    public final TextView emptyText;
    public final TextView messageText;
    public final RecyclerView productsGrid;
    /** The catalog-loading spinner. */
    public final ProgressBar progressBar;
    /** Hides the keyboard so a wedge scanner can type into the search field. */
    public final MaterialButton scanButton;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchLayout;
    /** The catalog sync banner: shown while the catalog is stale, a tap offers a resync. */
    public final TextView statusText;
    public final MaterialToolbar toolbar;

    public PosBinding(LinearLayout root, LinearLayout bottomBar, TextView totalText, TextView countText,
            RecyclerView categoriesList, MaterialButton cartButton, LinearLayout emptyLayout, TextView emptyText,
            RecyclerView productsGrid, ProgressBar progressBar, MaterialButton scanButton,
            TextInputEditText searchInput, TextInputLayout searchLayout, TextView statusText,
            MaterialToolbar toolbar) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.totalText = totalText;
        this.countText = countText;
        this.itemCountText = countText;
        this.categoriesList = categoriesList;
        this.cartButton = cartButton;
        this.checkoutButton = cartButton;
        this.emptyLayout = emptyLayout;
        this.emptyState = emptyLayout;
        this.emptyText = emptyText;
        this.messageText = emptyText;
        this.productsGrid = productsGrid;
        this.progressBar = progressBar;
        this.scanButton = scanButton;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }
}
