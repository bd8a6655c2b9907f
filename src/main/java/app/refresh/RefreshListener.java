/*
 * Pull-to-refresh of the sales screens, by kind: 8 reloads the sales report for its range, 9 runs
 * the reprint screen's search for the latest sales again.
 */
package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.daterange.SalesReportFragment;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.sales.ReprintActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public RefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (kind == 8) {
            ((SalesReportFragment) owner).getViewModel().loadData();
        } else {
            ReprintActivity activity = (ReprintActivity) owner;
            activity.getViewModel().search(activity.getString(R.string.reprint_hint));
        }
    }
}
