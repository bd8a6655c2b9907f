/*
 * Shows the sale summaries offered for reprinting, driven by LiveData in ReprintViewModel.
 * onCreate inflates the layout and checks every required view before it builds the binding. It
 * then binds the printer service if none is connected, wires the toolbar, list, adapter and
 * pull-to-refresh, and observes five LiveData streams. An initial search runs only on a fresh
 * start. updateEmptyState works out the empty panel from the current loading and summaries values
 * and shows either the error message or a default message.
 */
package com.teldalin.pos.ui.sales;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import printer.ReceiptPrinter;

import app.base.BaseActivity;

import report.encoders.BitmapUtils;

import app.click.ClickHandler;

import app.barcode.print.RowDiffCallback;
import app.barcode.print.ObserverAdapter;

import app.databinding.ActivityReprintBinding;

import app.reprint.SummaryAdapter;
import app.reprint.ReprintCallback;
import app.reprint.ReprintViewModel;
import com.teldalin.pos.data.model.SaleSummary;
import core.ViewUtils;

import app.refresh.RefreshListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldalin.pos.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Collection;

import dialogs.UpdateDialogs;

public final class ReprintActivity extends BaseActivity {
    public static final RowDiffCallback factory = new RowDiffCallback(4);
    public ActivityReprintBinding binding;
    /**
     * ViewModelLazy builds the ViewModel on the first getValue, taking its store, factory and
     * creation extras from this activity's own getters, in that order; getViewModel is its
     * only reader.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReprintViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    public final SummaryAdapter adapter = new SummaryAdapter(this);

    public final ReprintViewModel getViewModel() {
        return (ReprintViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; it becomes the content view only after every lookup below
        // succeeds.
        View view = getLayoutInflater().inflate(2131492900, null, false);
        // Look up every required view; missingId holds the id that was checked last.
        ActivityReprintBinding bound = null;
        // Each lookup first records its id in missingId, so on failure the exception names the
        // first view that was absent.
        int missingId = 2131296497;
        LinearLayout empty = (LinearLayout) BitmapUtils.findChildViewById(view, 2131296497);
        if (empty != null) {
            missingId = 2131296499;
            TextView emptyText = (TextView) BitmapUtils.findChildViewById(view, 2131296499);
            if (emptyText != null) {
                missingId = 2131296588;
                RecyclerView list = (RecyclerView) BitmapUtils.findChildViewById(view, 2131296588);
                if (list != null) {
                    missingId = 2131296589;
                    // This view must exist for the binding to be built, even though it is not
                    // passed to the binding.
                    if ((TextView) BitmapUtils.findChildViewById(view, 2131296589) != null) {
                        missingId = 2131296754;
                        ProgressBar progress = (ProgressBar) BitmapUtils.findChildViewById(view, 2131296754);
                        if (progress != null) {
                            missingId = 2131296769;
                            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) BitmapUtils.findChildViewById(view, 2131296769);
                            if (swipeRefresh != null) {
                                missingId = 2131296915;
                                MaterialToolbar toolbar = (MaterialToolbar) BitmapUtils.findChildViewById(view, 2131296915);
                                if (toolbar != null) {
                                    bound = new ActivityReprintBinding((LinearLayout) view, empty, emptyText, list,
                                            progress, swipeRefresh, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing view fails here with its resource name rather than as a later null
        // dereference.
        if (bound == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = bound;
        setContentView((LinearLayout) view);
        setLightStatusBars(false);
        LinearLayout root = (LinearLayout) this.binding.root;
        UpdateDialogs.applyInsets(root, (MaterialToolbar) this.binding.toolbar, (RecyclerView) this.binding.list);
        // Bind the built-in printer service if it is not connected yet.
        if (ReceiptPrinter.printerService == null) {
            try {
                Intent intent = new Intent();
                intent.setPackage("woyou.aidlservice.jiuiv5");
                intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
                getApplicationContext().bindService(intent, ReceiptPrinter.connection, 1);
            } catch (Exception e) {}
        }
        ((MaterialToolbar) this.binding.toolbar).setNavigationOnClickListener(new ClickHandler(4, this));
        ((RecyclerView) this.binding.list).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) this.binding.list).setAdapter(this.adapter);
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setColorSchemeResources(R.color.colorAccent);
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(new RefreshListener(9, this));
        // All five observers use this activity as lifecycle owner, so their callbacks run only
        // while it is active and are removed when it is destroyed.
        getViewModel().summaries.observe(this, new ObserverAdapter(new ReprintCallback(this, 0), 4));
        getViewModel().loading.observe(this, new ObserverAdapter(new ReprintCallback(this, 1), 4));
        getViewModel().errorMessage.observe(this, new ObserverAdapter(new ReprintCallback(this, 2), 4));
        getViewModel().printingSaleId.observe(this, new ObserverAdapter(new ReprintCallback(this, 3), 4));
        getViewModel().printerStatus.observe(this, new ObserverAdapter(new ReprintCallback(this, 4), 4));
        // The search with the reprint_hint text runs only when the activity is first created, not
        // when it is recreated from saved state.
        if (bundle == null) {
            ReprintViewModel viewModel = getViewModel();
            String string = getString(R.string.reprint_hint);
            viewModel.search(string);
        }
    }

    public final void updateEmptyState() {
        // A null loading value counts as not loading, so the panel can appear before the first
        // load reports.
        boolean notLoading = !Intrinsics.areEqual(getViewModel().loading.getValue(), true);
        Collection list = (Collection) getViewModel().summaries.getValue();
        // The panel shows only when nothing is loading and summaries is null or empty; visibility
        // 0 is VISIBLE and 8 is GONE.
        boolean showEmpty = notLoading && (list == null || list.isEmpty());
        ((LinearLayout) this.binding.empty).setVisibility(showEmpty ? 0 : 8);
        if (showEmpty) {
            // The error message, when present, replaces the default rp_empty message.
            String str = (String) getViewModel().errorMessage.getValue();
            if (str == null) {
                str = getString(R.string.rp_empty);
            }
            ((TextView) this.binding.emptyText).setText(str);
        }
    }

    /** A row's reprint button: prints that sale's receipt again (the row buttons wait meanwhile). */
    public final void reprint(SaleSummary sale) {
        getViewModel().reprint(sale, getString(R.string.reprint_hint), getApplicationContext(),
                ViewUtils.prefs.getStoreName(getString(R.string.app_name)));
    }
}
