/*
 * Shows the sales or returns list inside a swipe-to-refresh RecyclerView, with tab and date-range
 * chips, a search field and an empty-state panel. The constructor sets up lazy access to a
 * SalesListViewModel and registers the launcher for the sale detail screen. w inflates the layout
 * and builds the binding. F wires the listeners, observes the view model's LiveData through
 * SalesListAction ids 0 to 4, and starts the first load once per view model. Every handler reads
 * binding, which is only set between w and x.
 */
package app.reprint;

import A5.X_2;

import W2.C0_2;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import databinding.AppBarOverlay;

import app.prefs.ResourceProvider;

import j0.S_2;

import app.linkcard.InputTextWatcher;
import listeners.ListScrollListener;

import app.barcode.print.ObserverAdapter;

import producers.OwnerLazyProducer;

import app.daterange.ViewModelSupplier;

import tasks.DelayedRunnable;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sales / returns list: the tabs switch between sales and returns, the range
 * chips change the date filter, and tapping a row opens the sale detail.
 */
public final class SalesListFragment extends j0.u_2 {

    public AppBarOverlay binding;

    /**
     * Every read goes through getViewModel$app_release, which calls getValue on this delegate. The
     * delegate is built from the SalesListViewModel class and producers that all share owner.
     */
    public final X_2 viewModel$delegate;

    public final SummaryAdapter adapter;

    public final j0.o_2 detailLauncher;

    public SalesListFragment() {
        ViewModelSupplier ownerProducer = new ViewModelSupplier(6, this);
        v4.d_2 owner = s5.m_2.E(v4.e_2.NONE, new ViewModelSupplier(7, ownerProducer));
        J4.f_2 viewModelClass = J4.t_2.a(SalesListViewModel.class);
        OwnerLazyProducer storeProducer = new OwnerLazyProducer(owner, 2);
        OwnerLazyProducer extrasProducer = new OwnerLazyProducer(owner, 3);
        ResourceProvider factoryProducer = new ResourceProvider(this, 3, owner);
        viewModel$delegate = new X_2(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // Id 11 matches no numbered case, so every row tap reaches SalesListAction's default
        // branch.
        adapter = new SummaryAdapter(new SalesListAction(this, 11));
        // Register the sale detail launcher; this has to happen before the fragment is created.
        e.a_2 contract = new e.a_2(2);
        SalesRetryHandler callback = new SalesRetryHandler(this);
        com.google.android.material.datepicker.n_2 registryProvider = new com.google.android.material.datepicker.n_2(this);
        // A k above 1 makes the constructor throw. A k of 0 or more runs registration.a() at once,
        // and a negative k queues the registration in d0 instead.
        if (k > 1) {
            throw new IllegalStateException("Fragment " + this
                    + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        // The same AtomicReference goes to both the registration and detailLauncher, which links
        // the launcher to its registration.
        AtomicReference reference = new AtomicReference<>();
        j0.r_2 registration = new j0.r_2(this, registryProvider, reference, contract, callback);
        if (k >= 0) {
            registration.a();
        } else {
            d0.add(registration);
        }
        detailLauncher = new j0.o_2(reference);
    }

    @Override
    public final void F(View view) {
        AppBarOverlay binding = this.binding;
        J();
        LinearLayoutManager manager = new LinearLayoutManager(1);
        ((RecyclerView) binding.recycler).setLayoutManager(manager);
        ((RecyclerView) this.binding.recycler).setAdapter(adapter);
        ((RecyclerView) this.binding.recycler).j(new ListScrollListener(1, this));
        int[] colors = {2131034885};
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setColorSchemeResources(colors);
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(new SalesRetryHandler(this));

        // Each chip is wired through s5.m_2.H with 150L and its own SalesListAction: 5 and 6
        // switch tabs, and 7 to 10 pick the ALL, TODAY, WEEK and MONTH ranges.
        s5.m_2.H((TextView) this.binding.tabSales, 150L, new SalesListAction(this, 5));
        s5.m_2.H((TextView) this.binding.tabReturns, 150L, new SalesListAction(this, 6));
        s5.m_2.H((TextView) this.binding.rangeAll, 150L, new SalesListAction(this, 7));
        s5.m_2.H((TextView) this.binding.rangeToday, 150L, new SalesListAction(this, 8));
        s5.m_2.H((TextView) this.binding.rangeWeek, 150L, new SalesListAction(this, 9));
        s5.m_2.H((TextView) this.binding.rangeMonth, 150L, new SalesListAction(this, 10));

        DelayedRunnable search = new DelayedRunnable(9, this);
        ((TextInputEditText) this.binding.searchInput).addTextChangedListener(new InputTextWatcher(this, search, 2));

        SalesListViewModel tabModel = getViewModel$app_release();
        S_2 tabOwner = n();
        // The observers are added again on every F call, each tied to the owner returned by n().
        // They map tab, dateRange, sales, initialLoading and loadError to actions 0 to 4.
        tabModel.tab.observe(tabOwner, new ObserverAdapter(new SalesListAction(this, 0), 6));
        SalesListViewModel rangeModel = getViewModel$app_release();
        S_2 rangeOwner = n();
        rangeModel.dateRange.observe(rangeOwner, new ObserverAdapter(new SalesListAction(this, 1), 6));
        SalesListViewModel salesModel = getViewModel$app_release();
        S_2 salesOwner = n();
        salesModel.sales.observe(salesOwner, new ObserverAdapter(new SalesListAction(this, 2), 6));
        SalesListViewModel loadingModel = getViewModel$app_release();
        S_2 loadingOwner = n();
        loadingModel.initialLoading.observe(loadingOwner, new ObserverAdapter(new SalesListAction(this, 3), 6));
        SalesListViewModel errorModel = getViewModel$app_release();
        S_2 errorOwner = n();
        errorModel.loadError.observe(errorOwner, new ObserverAdapter(new SalesListAction(this, 4), 6));

        BaseBundle arguments = this.p;
        // A true "returns" argument opens on the returns tab. Missing arguments or a false value
        // open on sales.
        SummaryKind initialTab = arguments != null && arguments.getBoolean("returns") ? SummaryKind.RETURNS : SummaryKind.SALES;
        SalesListViewModel vm = getViewModel$app_release();
        // emptyMessage is refreshed on every view creation, even when loading has already started.
        vm.emptyMessage = m(2131886196);
        // Only the first view creation picks the initial tab and starts loading.
        if (vm.started) {
            return;
        }
        // started lives on the view model, so a later F call against the same view model keeps its
        // current tab and rows and ignores the argument.
        vm.started = true;
        vm.tab.f(initialTab);
        vm.reload();
    }

    public final SalesListViewModel getViewModel$app_release() {
        return (SalesListViewModel) viewModel$delegate.getValue();
    }

    /**
     * Selection is shown in two ways: the view's selected state and a text colour drawn from one
     * of two colour resources.
     */
    public final void setTabStyle(TextView view, boolean selected) {
        view.setSelected(selected);
        view.setTextColor(E.b_2.a(J(), selected ? 2131034920 : 2131034913));
    }

    public final void updateEmptyState() {
        // A null initialLoading counts as not loading. Only the first-page flag hides the empty
        // panel; refreshing does not.
        boolean loading = Boolean.TRUE.equals(getViewModel$app_release().initialLoading.getValue());
        boolean empty;
        if (!loading) {
            Collection sales = (Collection) getViewModel$app_release().sales.getValue();
            empty = sales == null || sales.isEmpty();
        } else {
            empty = false;
        }
        // The panel shows only when not loading and the list is null or empty. For example, a load
        // that returns no rows shows it, but an empty list during the first load does not.
        binding.empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            AppBarOverlay binding = this.binding;
            String text = (String) getViewModel$app_release().loadError.getValue();
            // A load error takes precedence. Without one, the text is one of two string resources,
            // depending on whether the returns tab is active.
            if (text == null) {
                text = m(getViewModel$app_release().tab.getValue() == SummaryKind.RETURNS ? 2131886448 : 2131886451);
            }
            ((TextView) binding.emptyText).setText(text);
        }
    }

    @Override
    public final View w(LayoutInflater inflater, ViewGroup container) {
        // The lookups are nested so the first missing view stops the search. i always holds the id
        // of the view being checked.
        View view = inflater.inflate(2131492926, container, false);
        // i holds the id of the view being looked up, for the error message below.
        int i = 2131296497;
        LinearLayout emptyState = (LinearLayout) C0_2.n(view, 2131296497);
        if (emptyState != null) {
            i = 2131296498;
            // This view and the TextInputLayout below are only checked for presence and are not
            // kept in the binding.
            if ((ImageView) C0_2.n(view, 2131296498) != null) {
                i = 2131296499;
                TextView emptyText = (TextView) C0_2.n(view, 2131296499);
                if (emptyText != null) {
                    i = 2131296588;
                    RecyclerView recycler = (RecyclerView) C0_2.n(view, 2131296588);
                    if (recycler != null) {
                        i = 2131296754;
                        ProgressBar progress = (ProgressBar) C0_2.n(view, 2131296754);
                        if (progress != null) {
                            i = 2131296761;
                            TextView rangeAll = (TextView) C0_2.n(view, 2131296761);
                            if (rangeAll != null) {
                                i = 2131296762;
                                TextView rangeMonth = (TextView) C0_2.n(view, 2131296762);
                                if (rangeMonth != null) {
                                    i = 2131296764;
                                    TextView rangeToday = (TextView) C0_2.n(view, 2131296764);
                                    if (rangeToday != null) {
                                        i = 2131296765;
                                        TextView rangeWeek = (TextView) C0_2.n(view, 2131296765);
                                        if (rangeWeek != null) {
                                            i = 2131296769;
                                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) C0_2.n(view, 2131296769);
                                            if (swipeRefresh != null) {
                                                i = 2131296802;
                                                TextInputEditText searchInput = (TextInputEditText) C0_2.n(view, 2131296802);
                                                if (searchInput != null) {
                                                    i = 2131296803;
                                                    if ((TextInputLayout) C0_2.n(view, 2131296803) != null) {
                                                        i = 2131296877;
                                                        TextView tabReturns = (TextView) C0_2.n(view, 2131296877);
                                                        if (tabReturns != null) {
                                                            i = 2131296878;
                                                            TextView tabSales = (TextView) C0_2.n(view, 2131296878);
                                                            if (tabSales != null) {
                                                                i = 2131296911;
                                                                TextView listTitle = (TextView) C0_2.n(view, 2131296911);
                                                                if (listTitle != null) {
                                                                    // The root is cast to LinearLayout, so the layout's
                                                                    // top-level view must be one.
                                                                    LinearLayout root = (LinearLayout) view;
                                                                    binding = new AppBarOverlay(root,
                                                                            emptyState, emptyText, recycler, progress,
                                                                            rangeAll, rangeMonth, rangeToday, rangeWeek,
                                                                            swipeRefresh, searchInput, tabReturns,
                                                                            tabSales, listTitle);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the missing view by resource name, which is taken from the last value
        // of i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void x() {
        M = true;
        // After this, binding is null, so any observer or handler that touches it must not run
        // until w builds it again.
        binding = null;
    }
}
