/*
 * Shows the sales or returns list inside a swipe-to-refresh RecyclerView, with tab and date-range
 * chips, a search field and an empty-state panel. The constructor sets up lazy access to a
 * SalesListViewModel and registers the launcher for the sale detail screen. w inflates the layout
 * and builds the binding. F wires the listeners, observes the view model's LiveData through
 * SalesListAction ids 0 to 4, and starts the first load once per view model. Every handler reads
 * binding, which is only set between w and x.
 */
package app.reprint;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;

import androidx.viewbinding.ViewBindings;

import android.os.BaseBundle;
import android.os.Bundle;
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

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import dialogs.UpdateDialogs;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import databinding.FragmentSalesBinding;

import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwner;

import app.linkcard.InputTextWatcher;
import listeners.ListScrollListener;

import app.barcode.print.ObserverAdapter;

import androidx.activity.result.ActivityResultLauncher;

import app.daterange.ViewModelSupplier;

import tasks.DelayedRunnable;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sales / returns list: the tabs switch between sales and returns, the range
 * chips change the date filter, and tapping a row opens the sale detail.
 */
public final class SalesListFragment extends Fragment {

    public FragmentSalesBinding binding;

    /**
     * Every read goes through getViewModel$app_release, which calls getValue on this delegate. The
     * delegate is built from the SalesListViewModel class and producers that all share owner.
     */
    public final ViewModelLazy viewModel$delegate;

    public final SummaryAdapter adapter;

    public final ActivityResultLauncher detailLauncher;

    public SalesListFragment() {
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SalesListViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        // Id 11 matches no numbered case, so every row tap reaches SalesListAction's default
        // branch.
        adapter = new SummaryAdapter(new SalesListAction(this, 11));
        // Register the sale detail launcher; this has to happen before the fragment is created.
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        SalesRetryHandler callback = new SalesRetryHandler(this);
        detailLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentSalesBinding binding = this.binding;
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        ((RecyclerView) binding.recycler).setLayoutManager(manager);
        ((RecyclerView) this.binding.recycler).setAdapter(adapter);
        this.binding.recycler.addOnScrollListener(new ListScrollListener(1, this));
        int[] colors = {2131034885};
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setColorSchemeResources(colors);
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(new SalesRetryHandler(this));

        // Each chip is wired through setThrottledClickListener with 150L and its own SalesListAction: 5 and 6
        // switch tabs, and 7 to 10 pick the ALL, TODAY, WEEK and MONTH ranges.
        UpdateDialogs.setThrottledClickListener(this.binding.tabSales, 150L, new SalesListAction(this, 5));
        UpdateDialogs.setThrottledClickListener(this.binding.tabReturns, 150L, new SalesListAction(this, 6));
        UpdateDialogs.setThrottledClickListener(this.binding.rangeAll, 150L, new SalesListAction(this, 7));
        UpdateDialogs.setThrottledClickListener(this.binding.rangeToday, 150L, new SalesListAction(this, 8));
        UpdateDialogs.setThrottledClickListener(this.binding.rangeWeek, 150L, new SalesListAction(this, 9));
        UpdateDialogs.setThrottledClickListener(this.binding.rangeMonth, 150L, new SalesListAction(this, 10));

        DelayedRunnable search = new DelayedRunnable(9, this);
        ((TextInputEditText) this.binding.searchInput).addTextChangedListener(new InputTextWatcher(this, search, 2));

        SalesListViewModel tabModel = getViewModel$app_release();
        LifecycleOwner tabOwner = getViewLifecycleOwner();
        // The observers are added again on every F call, each tied to the owner returned by n().
        // They map tab, dateRange, sales, initialLoading and loadError to actions 0 to 4.
        tabModel.tab.observe(tabOwner, new ObserverAdapter(new SalesListAction(this, 0), 6));
        SalesListViewModel rangeModel = getViewModel$app_release();
        LifecycleOwner rangeOwner = getViewLifecycleOwner();
        rangeModel.dateRange.observe(rangeOwner, new ObserverAdapter(new SalesListAction(this, 1), 6));
        SalesListViewModel salesModel = getViewModel$app_release();
        LifecycleOwner salesOwner = getViewLifecycleOwner();
        salesModel.sales.observe(salesOwner, new ObserverAdapter(new SalesListAction(this, 2), 6));
        SalesListViewModel loadingModel = getViewModel$app_release();
        LifecycleOwner loadingOwner = getViewLifecycleOwner();
        loadingModel.initialLoading.observe(loadingOwner, new ObserverAdapter(new SalesListAction(this, 3), 6));
        SalesListViewModel errorModel = getViewModel$app_release();
        LifecycleOwner errorOwner = getViewLifecycleOwner();
        errorModel.loadError.observe(errorOwner, new ObserverAdapter(new SalesListAction(this, 4), 6));

        BaseBundle arguments = getArguments();
        // A true "returns" argument opens on the returns tab. Missing arguments or a false value
        // open on sales.
        SummaryKind initialTab = arguments != null && arguments.getBoolean("returns") ? SummaryKind.RETURNS : SummaryKind.SALES;
        SalesListViewModel vm = getViewModel$app_release();
        // emptyMessage is refreshed on every view creation, even when loading has already started.
        vm.emptyMessage = getString(2131886196);
        // Only the first view creation picks the initial tab and starts loading.
        if (vm.started) {
            return;
        }
        // started lives on the view model, so a later F call against the same view model keeps its
        // current tab and rows and ignores the argument.
        vm.started = true;
        vm.tab.setValue(initialTab);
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
        view.setTextColor(ContextCompat.getColor(requireContext(), selected ? 2131034920 : 2131034913));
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
            FragmentSalesBinding binding = this.binding;
            String text = (String) getViewModel$app_release().loadError.getValue();
            // A load error takes precedence. Without one, the text is one of two string resources,
            // depending on whether the returns tab is active.
            if (text == null) {
                text = getString(getViewModel$app_release().tab.getValue() == SummaryKind.RETURNS ? 2131886448 : 2131886451);
            }
            ((TextView) binding.emptyText).setText(text);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lookups are nested so the first missing view stops the search. i always holds the id
        // of the view being checked.
        View view = inflater.inflate(2131492926, container, false);
        // i holds the id of the view being looked up, for the error message below.
        int i = 2131296497;
        LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(view, 2131296497);
        if (emptyState != null) {
            i = 2131296498;
            // This view and the TextInputLayout below are only checked for presence and are not
            // kept in the binding.
            if ((ImageView) ViewBindings.findChildViewById(view, 2131296498) != null) {
                i = 2131296499;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(view, 2131296499);
                if (emptyText != null) {
                    i = 2131296588;
                    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, 2131296588);
                    if (recycler != null) {
                        i = 2131296754;
                        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, 2131296754);
                        if (progress != null) {
                            i = 2131296761;
                            TextView rangeAll = (TextView) ViewBindings.findChildViewById(view, 2131296761);
                            if (rangeAll != null) {
                                i = 2131296762;
                                TextView rangeMonth = (TextView) ViewBindings.findChildViewById(view, 2131296762);
                                if (rangeMonth != null) {
                                    i = 2131296764;
                                    TextView rangeToday = (TextView) ViewBindings.findChildViewById(view, 2131296764);
                                    if (rangeToday != null) {
                                        i = 2131296765;
                                        TextView rangeWeek = (TextView) ViewBindings.findChildViewById(view, 2131296765);
                                        if (rangeWeek != null) {
                                            i = 2131296769;
                                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131296769);
                                            if (swipeRefresh != null) {
                                                i = 2131296802;
                                                TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131296802);
                                                if (searchInput != null) {
                                                    i = 2131296803;
                                                    if ((TextInputLayout) ViewBindings.findChildViewById(view, 2131296803) != null) {
                                                        i = 2131296877;
                                                        TextView tabReturns = (TextView) ViewBindings.findChildViewById(view, 2131296877);
                                                        if (tabReturns != null) {
                                                            i = 2131296878;
                                                            TextView tabSales = (TextView) ViewBindings.findChildViewById(view, 2131296878);
                                                            if (tabSales != null) {
                                                                i = 2131296911;
                                                                TextView listTitle = (TextView) ViewBindings.findChildViewById(view, 2131296911);
                                                                if (listTitle != null) {
                                                                    // The root is cast to LinearLayout, so the layout's
                                                                    // top-level view must be one.
                                                                    LinearLayout root = (LinearLayout) view;
                                                                    binding = new FragmentSalesBinding(root,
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
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, binding is null, so any observer or handler that touches it must not run
        // until w builds it again.
        binding = null;
    }
}
