/*
 * Paging of the sales / returns list (kind 1): when the list is scrolled down to its last rows and
 * more pages remain, the next page is loaded, unless a page is loading already.
 */
package listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.reprint.SalesListFragment;
import app.reprint.SalesListViewModel;

public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final SalesListFragment fragment;

    public ListScrollListener(int kind, SalesListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) return;
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager == null || manager.findLastVisibleItemPosition() < manager.getItemCount() - 3) return;
        SalesListViewModel vm = fragment.getViewModel$app_release();
        if (vm.hasMore && !Boolean.TRUE.equals(vm.initialLoading.getValue())
                && !Boolean.TRUE.equals(vm.refreshing.getValue())) {
            vm.loadSales();
        }
    }
}
