/*
 * Keeps the link-card screen's state as LiveData and loads results page by page. loadNextPage
 * starts a LoadPageTask for the page after the current one, with the current query, and keeps its
 * Job. reset cancels that job and restores the counters, list and error to their starting values.
 * It then starts over from page 1. status starts at Idle and is what the link button's watcher
 * checks for Submitting.
 */
package app.linkcard;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LinkCardViewModel
extends AndroidViewModel {
    public final MutableLiveData customers = new MutableLiveData(CollectionsKt.emptyList());
    public final MutableLiveData<Boolean> loadingFirst;
    public final MutableLiveData<Boolean> loadingMore;
    public final MutableLiveData<Integer> linkedCount;
    public final MutableLiveData<Integer> unlinkedCount;
    public boolean finished;
    public final MutableLiveData error;
    public Job job;
    public final MutableLiveData<LinkState> status;
    public String query;
    public int page;
    public boolean hasMore;
    public String card;
    /** Shown when the server can't be reached; set by the screen before the first load. */
    public String unknownLabel = "";

    public LinkCardViewModel(Application application) {
        super(application);
        Boolean bl = Boolean.FALSE;
        this.loadingFirst = new MutableLiveData<Boolean>(bl);
        this.loadingMore = new MutableLiveData<Boolean>(bl);
        Integer n = Integer.valueOf(0);
        this.linkedCount = new MutableLiveData<Integer>(n);
        this.unlinkedCount = new MutableLiveData<Integer>(n);
        this.finished = true;
        this.error = new MutableLiveData(null);
        this.status = new MutableLiveData<LinkState>(Idle.INSTANCE);
        this.query = "";
        this.hasMore = true;
        this.card = "";
    }

    public final void loadNextPage() {
        int n = this.page + 1;
        Boolean loading;
        MutableLiveData<Boolean> mutableLiveData;
        // Page 0 leads to page 1, which marks loadingFirst; any later page marks loadingMore, the
        // flag the status row's progress bar follows.
        if (n == 1) {
            loading = Boolean.TRUE;
            mutableLiveData = this.loadingFirst;
        } else {
            loading = Boolean.TRUE;
            mutableLiveData = this.loadingMore;
        }
        mutableLiveData.setValue(loading);
        String query = this.query;
        // page itself is not advanced here; the task receives the new number n. The Job is kept so
        // that reset can cancel it.
        this.job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPageTask(this, n, query, null));
    }

    /**
     * Cancelling first stops a load still running for the old query before the state is cleared
     * and a fresh first page is requested.
     */
    public final void reset() {
        Job running = this.job;
        if (running != null) {
            running.cancel(null);
        }
        this.page = 0;
        this.hasMore = true;
        this.finished = true;
        this.linkedCount.setValue(0);
        this.unlinkedCount.setValue(0);
        this.customers.setValue(CollectionsKt.emptyList());
        this.error.setValue(null);
        this.loadNextPage();
    }
}
