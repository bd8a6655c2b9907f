/*
 * Holds every callback of the sales list screen in one class, and the action id fixed at
 * construction picks which one runs. Ids 0 to 4 are LiveData observers that restyle the tabs and
 * range chips or refresh the list and its empty state. Ids 5 to 10 are click handlers that change
 * the view model's tab or date range. Any other id, which the fragment uses as 11, opens the
 * tapped row.
 */
package app.reprint;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldalin.pos.ui.sales.SaleDetailActivity;

import java.util.List;

/** Observers and click handlers of the sales list, picked by action id. */
public final class SalesListAction implements Function1 {
    /**
     * The id is fixed per instance, so the fragment creates a separate SalesListAction for each
     * listener or observer it registers.
     */
    public final int action;
    public final SalesListFragment fragment;

    public SalesListAction(SalesListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param0) {
        switch (this.action) {
            case 0: {
                // Active tab changed
                SummaryKind tab = (SummaryKind) param0;
                TextView tabSales = (TextView) fragment.binding.tabSales;
                fragment.setTabStyle(tabSales, tab == SummaryKind.SALES);
                TextView tabReturns = (TextView) fragment.binding.tabReturns;
                fragment.setTabStyle(tabReturns, tab == SummaryKind.RETURNS);
                // The list title is one of two string resources, chosen by whether the sales tab
                // is active.
                int title = tab == SummaryKind.SALES ? 2131886365 : 2131886494;
                ((TextView) fragment.binding.listTitle).setText(title);
                return Unit.INSTANCE;
            }
            case 1: {
                // Date range changed
                DateRange range = (DateRange) param0;
                TextView rangeAll = (TextView) fragment.binding.rangeAll;
                fragment.setTabStyle(rangeAll, range == DateRange.ALL);
                TextView rangeToday = (TextView) fragment.binding.rangeToday;
                fragment.setTabStyle(rangeToday, range == DateRange.TODAY);
                TextView rangeWeek = (TextView) fragment.binding.rangeWeek;
                fragment.setTabStyle(rangeWeek, range == DateRange.WEEK);
                TextView rangeMonth = (TextView) fragment.binding.rangeMonth;
                fragment.setTabStyle(rangeMonth, range == DateRange.MONTH);
                return Unit.INSTANCE;
            }
            case 2: {
                List sales = (List) param0;
                // The new rows go to the adapter, and the empty state is then re-checked against
                // them.
                fragment.adapter.submitList(sales);
                fragment.updateEmptyState();
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean loadingValue = (Boolean) param0;
                boolean loading = loadingValue;
                // The swipe indicator is only ever turned off here; turning it on is left to the
                // SwipeRefreshLayout itself.
                if (!loading) {
                    ((SwipeRefreshLayout) fragment.binding.swipeRefresh).setRefreshing(false);
                }
                // The progress bar only shows when the swipe indicator is not already spinning.
                boolean showProgress = loading && !fragment.binding.swipeRefresh.isRefreshing();
                ((ProgressBar) fragment.binding.progress).setVisibility(showProgress ? View.VISIBLE : View.GONE);
                fragment.updateEmptyState();
                return Unit.INSTANCE;
            }
            case 4:
                fragment.updateEmptyState();
                return Unit.INSTANCE;
            case 5: {
                SalesListViewModel vm = fragment.getViewModel$app_release();
                SummaryKind tab = SummaryKind.SALES;
                MutableLiveData tabData = vm.tab;
                // Tapping the tab that is already active does nothing, so repeated taps do not
                // restart paging.
                if (tab != tabData.getValue()) {
                    tabData.setValue(tab);
                    vm.reload();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                SalesListViewModel vm = fragment.getViewModel$app_release();
                SummaryKind tab = SummaryKind.RETURNS;
                MutableLiveData tabData = vm.tab;
                if (tab != tabData.getValue()) {
                    tabData.setValue(tab);
                    vm.reload();
                }
                return Unit.INSTANCE;
            }
            case 7:
                // setDateRange reloads only when the range actually changes.
                fragment.getViewModel$app_release().setDateRange(DateRange.ALL);
                return Unit.INSTANCE;
            case 8:
                fragment.getViewModel$app_release().setDateRange(DateRange.TODAY);
                return Unit.INSTANCE;
            case 9:
                fragment.getViewModel$app_release().setDateRange(DateRange.WEEK);
                return Unit.INSTANCE;
            case 10:
                fragment.getViewModel$app_release().setDateRange(DateRange.MONTH);
                return Unit.INSTANCE;
            default: {
                // Row tapped: open the sale detail
                ListItem row = (ListItem) param0;
                Integer id;
                // Sale rows carry their own id, while return rows point to the sale they came
                // from. Any row that is not a SaleItem is cast to ReturnItem.
                if (row instanceof SaleItem) {
                    id = ((SaleItem) row).sale.getId();
                } else {
                    id = ((ReturnItem) row).returnSummary.getSaleId();
                }
                // A row with no id is ignored and no screen opens.
                if (id != null) {
                    int saleId = id;
                    Intent intent = new Intent(fragment.requireContext(), SaleDetailActivity.class).putExtra("sale_id", saleId);
                    // The launcher was registered with a SalesRetryHandler, so the detail screen's
                    // result comes back to its a method and reloads the list on code 100.
                    fragment.detailLauncher.launch(intent);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
