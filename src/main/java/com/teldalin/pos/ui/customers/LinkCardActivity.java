/*
 * Shows a paged, pull-to-refresh list in a RecyclerView and lets the user type or scan a card
 * value, then submit it for the chosen customer row. onCreate inflates and checks the layout,
 * wires the toolbar, submit button, input field, scroll and refresh listeners, then observes five
 * LiveData fields of LinkCardViewModel whose handlers update the screen. onResume registers a
 * broadcast receiver for scanner results and onPause unregisters it, so scans arrive only between
 * those two calls. linkCard passes the trimmed value to the view model, which owns the
 * submitting status. updateVisibility works out the empty view from the loading, list and error
 * values.
 */
package com.teldalin.pos.ui.customers;

import androidx.lifecycle.ViewModelLazy;

import app.cardlink.CardBinding;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.text.StringUtils;

import app.catalog.CustomerRow;

import scanner.ScanReceiver;

import kotlinx.coroutines.BuildersKt;

import databinding.LinkCardBinding;

import app.base.BaseActivity;

import report.encoders.BitmapUtils;

import app.barcode.print.RowDiffCallback;
import app.barcode.print.ObserverAdapter;

import app.linkcard.ActivityProvider;
import app.linkcard.InputTextWatcher;
import app.linkcard.LinkCardAdapter;
import app.linkcard.LinkCardClickListener;
import app.linkcard.LinkCardInputCallback;
import app.linkcard.LinkCardItemAdapter;
import app.linkcard.LinkCardScrollListener;
import app.linkcard.LinkCardSubmitCoroutine;
import app.linkcard.LinkCardTask;
import app.linkcard.LinkCardUiHandler;
import app.linkcard.LinkCardValueHandler;
import app.linkcard.LinkCardViewModel;
import app.linkcard.Submitting;

import core.ViewUtils;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldalin.pos.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.activity.result.ActivityResultLauncher;

import contract.ActivityContract;

import androidx.appcompat.app.AlertDialog;

import helpers.DebounceState;

import java.util.Collection;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import dialogs.UpdateDialogs;

import androidx.recyclerview.widget.ConcatAdapter;

import app.barcode.print.DialogShowListener;
import app.barcode.print.DismissHandler;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LinkCardActivity extends BaseActivity {

    /**
     * Assigned once in onCreate; every later read checks it for null and throws the
     * uninitialized-property exception named "b" if it was never set.
     */
    public LinkCardBinding binding;
    /**
     * Holds the view model lookup; getViewModel casts its value to LinkCardViewModel on each call.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LinkCardViewModel.class), new ActivityProvider(this, 1), new ActivityProvider(this, 0), new ActivityProvider(this, 2));

    /**
     * cardItem and linkItem are passed in this order to the combined adapter that onCreate sets on
     * the recycler.
     */
    public final LinkCardItemAdapter cardItem = new LinkCardItemAdapter(this);
    public final LinkCardAdapter linkItem = new LinkCardAdapter(this);
    /**
     * Registered as a field initializer, so it exists before onCreate runs; results go to a
     * LinkCardInputCallback bound to this activity.
     */
    public final ActivityResultLauncher scanLauncher = registerForActivityResult(new ActivityContract(3), new LinkCardInputCallback(this));
    /**
     * The same instance must be given to both the register call in onResume and the unregister
     * call in onPause.
     */
    public final ScanReceiver scanReceiver = new ScanReceiver(2, this);

    public static final RowDiffCallback FACTORY = new RowDiffCallback(1);

    /**
     * Target of linkCard; while it is null, linkCard returns without doing anything.
     */
    public CustomerRow customer;
    /**
     * Source of the submitted text, separate from binding.searchInput; while it is null, linkCard
     * reads an empty value and returns.
     */
    public CardBinding cardBinding;
    public DebounceState inputHelper;
    public AlertDialog linkDialog;

    public final LinkCardViewModel getViewModel() {
        return (LinkCardViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflated without a parent, so the root view is installed below with setContentView.
        View view = getLayoutInflater().inflate(2131492894, null, false);
        // Resolve every required child view; the first missing one is reported by its resource name.
        LinkCardBinding inflated = null;
        // Holds the ID currently being checked, so the exception below can name the exact view
        // that was missing.
        int missingId;
        lookup:
        {
            missingId = 2131296497;
            LinearLayout emptyContainer = (LinearLayout) BitmapUtils.findChildViewById(view, missingId);
            if (emptyContainer == null) break lookup;
            missingId = 2131296499;
            TextView emptyText = (TextView) BitmapUtils.findChildViewById(view, missingId);
            if (emptyText == null) break lookup;
            missingId = 2131296588;
            RecyclerView recycler = (RecyclerView) BitmapUtils.findChildViewById(view, missingId);
            if (recycler == null) break lookup;
            missingId = 2131296754;
            ProgressBar progress = (ProgressBar) BitmapUtils.findChildViewById(view, missingId);
            if (progress == null) break lookup;
            missingId = 2131296769;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) BitmapUtils.findChildViewById(view, missingId);
            if (refresh == null) break lookup;
            missingId = 2131296795;
            MaterialButton submitButton = (MaterialButton) BitmapUtils.findChildViewById(view, missingId);
            if (submitButton == null) break lookup;
            missingId = 2131296802;
            TextInputEditText cardInput = (TextInputEditText) BitmapUtils.findChildViewById(view, missingId);
            if (cardInput == null) break lookup;
            missingId = 2131296803;
            TextInputLayout inputLayout = (TextInputLayout) BitmapUtils.findChildViewById(view, missingId);
            if (inputLayout == null) break lookup;
            missingId = 2131296915;
            MaterialToolbar toolbar = (MaterialToolbar) BitmapUtils.findChildViewById(view, missingId);
            if (toolbar == null) break lookup;
            inflated = new LinkCardBinding((LinearLayout) view, emptyContainer, emptyText, recycler, progress, refresh,
                    submitButton, cardInput, inputLayout, toolbar);
        }
        // inflated stays null only when one of the lookups broke out of the labeled block early.
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }

        this.binding = inflated;
        setContentView((LinearLayout) view);
        setLightStatusBars(false);

        LinkCardBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        UpdateDialogs.applyInsets((LinearLayout) binding2.root, (MaterialToolbar) binding2.toolbar, (RecyclerView) binding2.recycler);

        LinkCardBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ((MaterialToolbar) binding3.toolbar).setNavigationOnClickListener(new LinkCardClickListener(this, 0));

        LinkCardBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // Wired through setThrottledClickListener with a 700 ms window, in addition to the
        // Submitting check in linkCard.
        UpdateDialogs.setThrottledClickListener((MaterialButton) binding4.submitButton, 700L, new LinkCardUiHandler(this, 1));

        LinkCardBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        LinkCardBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ViewUtils.attachScanInput((TextInputEditText) binding5.searchInput, (TextInputLayout) binding6.inputLayout, false);

        LinkCardBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        DebounceState debounceState = new DebounceState((TextInputEditText) binding7.searchInput);
        debounceState.setCallback(new LinkCardValueHandler(debounceState, this, 1));

        LinkCardBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ((RecyclerView) binding8.recycler).setLayoutManager(new LinearLayoutManager(this));
        LinkCardBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        Adapter[] adapters = {this.cardItem, this.linkItem};
        ((RecyclerView) binding9.recycler).setAdapter(new ConcatAdapter(adapters));
        LinkCardBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ((RecyclerView) binding10.recycler).addOnScrollListener(new LinkCardScrollListener(0, this));
        LinkCardBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ((SwipeRefreshLayout) binding11.swipeRefresh).setColorSchemeResources(R.color.brand_primary);

        LinkCardBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ((SwipeRefreshLayout) binding12.swipeRefresh).setOnRefreshListener(new LinkCardInputCallback(this));

        LinkCardTask nfcHandler = new LinkCardTask(this, 1);
        LinkCardBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ((TextInputEditText) binding13.searchInput).addTextChangedListener(new InputTextWatcher(this, nfcHandler, 0));

        // Observing with this activity as lifecycle owner delivers values only while the activity
        // is active and removes the observers when it is destroyed.
        getViewModel().customers.observe(this, new ObserverAdapter(new LinkCardUiHandler(this, 2), 1));
        getViewModel().loadingMore.observe(this, new ObserverAdapter(new LinkCardUiHandler(this, 3), 1));
        getViewModel().loadingFirst.observe(this, new ObserverAdapter(new LinkCardUiHandler(this, 4), 1));
        getViewModel().error.observe(this, new ObserverAdapter(new LinkCardUiHandler(this, 5), 1));
        getViewModel().status.observe(this, new ObserverAdapter(new LinkCardUiHandler(this, 6), 1));

        LinkCardViewModel viewModel = getViewModel();
        // The label is stored on the view model before load() is called, so it is already in place
        // for the first load.
        String string = getString(R.string.status_unknown);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        viewModel.unknownLabel = string;
        // Only start the first load if nothing has been loaded or requested yet.
        if (viewModel.page == 0 && viewModel.job == null) {
            viewModel.loadNextPage();
        }
    }

    @Override
    public final void onPause() {
        // Unregistering before super.onPause mirrors the registration in onResume; unregistering a
        // receiver that was never registered would throw, which this lifecycle pairing avoids.
        unregisterReceiver(this.scanReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        // The filter matches only the scanner's data-received broadcast action.
        ContextCompat.registerReceiver(this, this.scanReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public final void linkCard() {
        CustomerRow customerRow = this.customer;
        if (customerRow == null) return;
        CardBinding cardBinding = this.cardBinding;
        Editable text = cardBinding != null ? ((TextInputEditText) cardBinding.inputField).getText() : null;
        // Null text or a missing binding yields an empty string, which makes the next check
        // return.
        String cardValue = text != null ? StringUtils.trim(text.toString()).toString() : "";

        if (cardValue.length() == 0) return;

        CardBinding cardBinding2 = this.cardBinding;
        if (cardBinding2 != null) {
            // The keyboard is hidden before the view model check, so it closes even when a submit
            // already in progress makes the call return.
            ViewUtils.hideKeyboard((TextInputEditText) cardBinding2.inputField);
        }
        LinkCardViewModel viewModel = getViewModel();
        MutableLiveData status = viewModel.status;
        // A submit already in progress is ignored, and a value made only of whitespace is rejected
        // here as well.
        if (status.getValue() instanceof Submitting || StringUtils.isBlank(cardValue)) return;

        // The status is set synchronously before the coroutine starts, so a second call arriving
        // before the coroutine runs already sees Submitting and returns.
        status.setValue(Submitting.INSTANCE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LinkCardSubmitCoroutine(viewModel, customerRow, cardValue, null));
    }

    /**
     * Opens the link dialog for the customer of a row: the card number is typed or scanned into its
     * field, and Link (set up by DialogShowListener kind 1) sends it. With camera scanning on, the
     * field's start icon opens the camera. Dismissing the dialog forgets the customer and the
     * dialog (DismissHandler kind 1).
     */
    public final void showLinkDialog(CustomerRow row) {
        View view = getLayoutInflater().inflate(R.layout.dialog_link_card, null, false);
        CardBinding dialogBinding = new CardBinding(19, view.findViewById(R.id.link_card_input),
                view.findViewById(R.id.link_card_progress), view.findViewById(R.id.link_card_status));
        DebounceState helper = new DebounceState((TextInputEditText) dialogBinding.inputField);
        helper.setListener(new LinkCardValueHandler(helper, this, 0));
        if (ViewUtils.prefs.preferences.getBoolean("camera_scan_v2", false)) {
            TextInputLayout layout = view.findViewById(R.id.link_card_layout);
            layout.setStartIconDrawable(R.drawable.ic_scan_card);
            layout.setStartIconOnClickListener(v -> new LinkCardUiHandler(this, 0).invoke(v));
        }
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.link_card_dialog_title, row.name))
                .setView(view)
                .setPositiveButton(R.string.link_card_submit, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(1, dialog, dialogBinding, this));
        dialog.setOnDismissListener(new DismissHandler(this, 1));
        this.customer = row;
        this.cardBinding = dialogBinding;
        this.inputHelper = helper;
        this.linkDialog = dialog;
        dialog.show();
    }

    public final void updateVisibility() {
        boolean showFull = false;
        // Comparing against TRUE treats a null loadingFirst as not loading.
        boolean areEqual = Intrinsics.areEqual(getViewModel().loadingFirst.getValue(), Boolean.TRUE);

        // The empty view appears only when no first load is running and there are no rows.
        if (!areEqual) {
            Collection collection = (Collection) getViewModel().customers.getValue();
            // A null list counts as empty, so the empty view can show before the first list value
            // arrives.
            showFull = collection == null || collection.isEmpty();
        }

        LinkCardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ((LinearLayout) binding.emptyContainer).setVisibility(showFull ? 0 : 8);

        if (showFull) {
            LinkCardBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            TextView emptyText = (TextView) binding2.emptyText;
            // An error message, when present, replaces the default text; a null error falls back
            // to a string resource.
            String errorMessage = (String) getViewModel().error.getValue();

            if (errorMessage == null) {
                errorMessage = getString(R.string.err_name_required);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(...)");
            }
            emptyText.setText(errorMessage);
        }
    }
}
