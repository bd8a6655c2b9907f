/*
 * Loads the sales or returns list for the active tab, filtered by a date span and the current
 * query, and exposes the result and the load state as LiveData. loadSales works out whether this
 * is the first page, raises the matching loading flag, turns the DateRange into a yyyy-MM-dd span
 * and starts LoadReturnsPageCoroutine in the view model's scope. reload calls a(null) on the
 * running job, clears the paging state and rows, and loads again. Changing the tab or range both
 * end in reload.
 */
package app.reprint;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineStart;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Drives the sales / returns list: the active tab, the date-range filter,
 * the loaded rows and the loading flags; loads the list page by page.
 */
public final class SalesListViewModel extends AndroidViewModel {

    public final MutableLiveData sales = new MutableLiveData(CollectionsKt.emptyList());

    public final MutableLiveData tab = new MutableLiveData(SummaryKind.SALES);

    public final MutableLiveData dateRange = new MutableLiveData(DateRange.ALL);

    // Set while the first page loads.
    public final MutableLiveData initialLoading;

    // Set while a later page loads.
    public final MutableLiveData refreshing;

    public final MutableLiveData loadError;

    public String emptyMessage;

    /**
     * Set by the fragment so the initial tab and the first load happen only once per view model.
     */
    public boolean started;

    public String query;

    public Job loadJob;

    // Pages loaded so far; reset to 0 on reload.
    public int pendingLoads;

    public boolean hasMore;

    public SalesListViewModel(Application app) {
        super(app);
        Boolean initial;
        initialLoading = new MutableLiveData(initial = Boolean.FALSE);
        refreshing = new MutableLiveData(initial);
        loadError = new MutableLiveData(null);
        query = "";
        hasMore = true;
        emptyMessage = "";
    }

    /** Fetches the next page of the active tab with the current date range. */
    public final void loadSales() {
        // The page number is one past pendingLoads, so right after a reload it is 1. Page 1 raises
        // initialLoading; later pages raise refreshing.
        int loadId = this.pendingLoads + 1;
        boolean firstPage = loadId == 1;
        (firstPage ? this.initialLoading : this.refreshing).setValue(Boolean.TRUE);
        SummaryKind kind = (SummaryKind) this.tab.getValue();
        // A tab or range that was never set is treated as SALES and ALL.
        if (kind == null) kind = SummaryKind.SALES;
        DateRange range = (DateRange) this.dateRange.getValue();
        if (range == null) range = DateRange.ALL;
        app.catalog.DateRange reportRange;
        if (range == DateRange.ALL) {
            // ALL sends no span at all instead of an open-ended one.
            reportRange = null;
        } else {
            // Locale.US keeps the digits and separators fixed whatever the device language is.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar today = Calendar.getInstance();
            Calendar from = Calendar.getInstance();
            // Start of the range: today, or 6 / 29 days back.
            int ordinal = range.ordinal();
            // Ordinal 2 moves the start back 6 days and 3 moves it back 29. Any other ordinal
            // leaves it at today, so the span runs over 7, 30 or 1 calendar days ending today.
            if (ordinal != 2) {
                if (ordinal == 3) {
                    from.add(Calendar.DAY_OF_YEAR, -29);
                }
            } else {
                from.add(Calendar.DAY_OF_YEAR, -6);
            }
            String start = format.format(from.getTime());
            String end = format.format(today.getTime());
            reportRange = new app.catalog.DateRange(start, end);
        }
        // The query is captured now, so typing during a load does not change the page already
        // being requested.
        String myQuery = this.query;
        // The job is kept so reload can call a(null) on it before starting over.
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadReturnsPageCoroutine(kind, this, loadId, myQuery, reportRange, firstPage, null));
    }

    /** Wipes the paging state and reloads from the first page. */
    public final void reload() {
        Job job = this.loadJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        // The paging state is reset before loadSales runs, so the new request counts as page 1.
        this.pendingLoads = 0;
        this.hasMore = true;
        this.sales.setValue(CollectionsKt.emptyList());
        this.loadError.setValue(null);
        this.loadSales();
    }

    public final void setDateRange(DateRange range) {
        MutableLiveData current = this.dateRange;
        // Picking the range that is already active neither stores it again nor reloads.
        if (range != current.getValue()) {
            current.setValue(range);
            this.reload();
        }
    }
}
