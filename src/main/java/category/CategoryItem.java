/*
 * The sale detail screen's toolbar navigation (kind 5): closes the screen.
 */
package category;

import android.view.View;

import com.teldalin.pos.ui.sales.SaleDetailActivity;

public final class CategoryItem implements View.OnClickListener {
    public final int kind;
    public final SaleDetailActivity activity;

    public CategoryItem(int kind, SaleDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
