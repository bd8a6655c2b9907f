/*
 * Loads the next page of customers when the list is scrolled down near its end, unless a page is
 * loading or none is left. Kind 0 is the link-card screen.
 */
package app.linkcard;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalin.pos.ui.customers.LinkCardActivity;

public final class LinkCardScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final LinkCardActivity activity;

    public LinkCardScrollListener(int kind, LinkCardActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) return;
        LinkCardViewModel viewModel = activity.getViewModel();
        if (!viewModel.hasMore || Boolean.TRUE.equals(viewModel.loadingFirst.getValue())
                || Boolean.TRUE.equals(viewModel.loadingMore.getValue())) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 5) {
            viewModel.loadNextPage();
        }
    }
}
