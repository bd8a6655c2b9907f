/*
 * View binding of the sale detail screen (layout activity_sale_detail). SaleDetailActivity fills
 * the fields once it has found every view.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ActivitySaleDetailBinding {
    public final int kind;
    public LinearLayout root;
    public LinearLayout bottomBar;
    public NestedScrollView content;
    public TextView errorText;
    /** The sale's lines (items_container). */
    public LinearLayout lineContainer;
    /** Date, customer, warehouse, cashier and paid rows (meta_container). */
    public LinearLayout summaryRows;
    public ProgressBar progress;
    /** Prints the receipt (submit_return). */
    public MaterialButton printButton;
    /** Opens the return sheet (submit_status_return). */
    public MaterialButton returnButton;
    public TextView totalText;
    public MaterialToolbar toolbar;
    /** The sale's status badge (warning). */
    public TextView statusText;

    public ActivitySaleDetailBinding(int kind) {
        this.kind = kind;
    }
}
