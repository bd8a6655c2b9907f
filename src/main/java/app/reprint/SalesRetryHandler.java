/*
 * Passes two callbacks from the sales list to SalesListViewModel.reload(): the result callback a
 * and the no-argument callback c.
 */
package app.reprint;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Reloads the list on pull-to-refresh and when the detail screen finishes with result code 100. */
public final class SalesRetryHandler implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final SalesListFragment fragment;

    public SalesRetryHandler(SalesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other result code leaves the list as it is.
        if (result.getResultCode() == 100) {
            this.fragment.getViewModel$app_release().reload();
        }
    }

    @Override
    public void onRefresh() {
        this.fragment.getViewModel$app_release().reload();
    }
}
