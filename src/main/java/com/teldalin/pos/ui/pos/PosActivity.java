/*
 * Runs the point-of-sale screen: onCreate builds the views, and the screen shows products and
 * categories from the PosViewModel. Searches, camera results and hardware scanner broadcasts
 * become cart additions or sale completions. Scanned codes pass through onCodeScanned, which
 * filters repeats with isDuplicateScan and then calls checkout; product codes go through
 * addProductByCode into addToCart. The fields pendingCode, lastCode and lastScanTime are shared by
 * these methods and decide whether the next scan counts as a repeat or a confirmation. Cart and
 * sale state live in the view model; this activity edits its cart list in place and then calls
 * publishCart so the observers redraw.
 */
package com.teldalin.pos.ui.pos;

import androidx.lifecycle.ViewModelProvider;


import text.TextChecks;
import text.TextOps;

import app.catalog.CatalogCache;
import app.catalog.SessionToken;

import scanner.ScanReceiver;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import databinding.CartSheetBinding;
import app.databinding.PosBinding;

import printer.ReceiptPrinter;

import app.base.BaseActivity;

import report.encoders.BitmapUtils;

import listeners.IconClickListener;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.pos.listeners.CartAdapter;
import app.pos.listeners.Idle;
import app.pos.listeners.PosActivityCallback;
import app.pos.listeners.PosMenuHandler;
import app.pos.listeners.PosViewModel;
import app.pos.listeners.ProductAdapter;
import app.pos.listeners.CompleteSaleTask;
import app.pos.listeners.RefreshSessionTask;

import com.teldalin.pos.data.model.CartItem;
import com.teldalin.pos.data.model.Product;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.activity.result.ActivityResultLauncher;

import contract.ActivityContract;

import androidx.appcompat.app.AlertDialog;

import util.ActivityTracker;
import helpers.DebounceState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import settings.AppPrefs;

import dialogs.UpdateDialogs;

import databinding.ActivityInvoiceBinding;

import app.barcode.print.ObserverAdapter;
import app.barcode.print.QueryTextWatcher;

import actions.ScanAction;

import androidx.core.content.ContextCompat;

import core.ViewUtils;

public final class PosActivity extends BaseActivity {
    public static final int $stable = 0;
    public static final int INITIAL_STATE = 0;
    /**
     * View binding assigned once in onCreate after every required child view is found; no method
     * may use it before then.
     */
    public PosBinding b;
    public CartAdapter categoryAdapter;
    public BottomSheetDialog cartAdapter;
    public CartSheetBinding cartSheetBinding;
    public CartAdapter cartCategoryAdapter;
    public AlertDialog lookupHandler;
    public ActivityInvoiceBinding searchPanel;
    /**
     * Receives the scanned code in onCodeScanned; it is null-checked before each use.
     */
    public DebounceState scanListener;
    /**
     * Reference of the sale being confirmed. checkout sets it on a first, unconfirmed attempt;
     * checkout uses it only while the confirmation row is shown. onCodeScanned clears it for every
     * new, non-repeat code.
     */
    public String pendingCode;
    /**
     * Last reference recorded by checkout; isDuplicateScan compares new codes against it.
     */
    public String lastCode;
    /**
     * Uptime in milliseconds when lastCode was recorded. It uses SystemClock.uptimeMillis, so it
     * is compared only with the same clock.
     */
    public long lastScanTime;
    /**
     * Toolbar scan item, kept so its enabled state and icon alpha can be set after the menu is
     * inflated.
     */
    public MenuItem scanMenuItem;
    public final ProductAdapter productAdapter;
    public final ActivityResultLauncher cameraPermissionLauncher;
    public final ActivityResultLauncher scanResultLauncher;
    public final ScanReceiver scanReceiver;

    /**
     * Everything here is built at construction, before onCreate. The view model delegate, the
     * result launchers and the broadcast receiver therefore already exist when the lifecycle
     * callbacks first use them.
     */
    public PosActivity() {
        this.productAdapter = new ProductAdapter(new PosActivityCallback(this, 0));
        ActivityContract permissionContract = new ActivityContract(3);
        this.cameraPermissionLauncher = this.registerForActivityResult(permissionContract, new PosMenuHandler(this, 0));
        ActivityContract scanContract = new ActivityContract(3);
        this.scanResultLauncher = this.registerForActivityResult(scanContract, new PosMenuHandler(this, 2));
        // Created once and reused: onResume registers this same instance and onPause unregisters
        // it.
        this.scanReceiver = new ScanReceiver(3, this);
    }

    // A scan counts as a repeat when it comes shortly after the last one, or while the
    // confirmation row for that same code is still shown; scanner read-overs that only
    // contain the last code again are treated the same way.
    public final boolean isDuplicateScan(String code) {
        // With no recorded code there is nothing to repeat, so the method falls through to false.
        String prior = this.lastCode;
        if (prior != null) {
            String trimmed = TextChecks.trim(code).toString();
            // An empty (after trimming) scan or an empty recorded code is never a repeat.
            if (trimmed.length() != 0 && prior.length() != 0) {
                // Three-second window. Example: lastScanTime 10000 and now 12500 give 2500 < 3000,
                // so the scan is recent; at 13000 it is no longer recent.
                boolean recent = SystemClock.uptimeMillis() - this.lastScanTime < 3000L;
                ActivityInvoiceBinding panel = this.searchPanel;
                // True only while the confirmation row is visible and it belongs to the same
                // reference as the last recorded code.
                boolean viewingSameItem = panel != null
                        && ((LinearLayout) panel.confirmSection).getVisibility() == 0
                        && Objects.equals(this.pendingCode, prior);
                // Strips the recorded code out of the new scan, so what remains shows whether the
                // scan held anything beyond the recorded code.
                String remainder = TextOps.replace(trimmed, prior, "");
                // Example with lastCode "ABC123". A scan of "ABC123" leaves an empty remainder, so
                // it is a repeat if recent or if its confirmation row is showing. A recent scan of
                // "ABC123ABC" leaves "ABC", which the recorded code starts with, so it is a
                // read-over and also a repeat. A recent "ABC123XYZ" is treated as a new code.
                if (TextChecks.isBlank(remainder)
                        ? recent || viewingSameItem
                        : recent && TextChecks.contains(trimmed, prior, false)
                                && TextOps.startsWith(prior, remainder, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Without the search panel nothing happens at all, not even for a repeat.
     */
    public final void onCodeScanned(String code) {
        ActivityInvoiceBinding panel = this.searchPanel;
        if (panel != null) {
            if (!this.isDuplicateScan(code)) {
                // Every new code starts a fresh attempt. With pendingCode cleared and the
                // confirmation row hidden, checkout reads the reference from the panel's reference
                // input instead.
                this.pendingCode = null;
                Editable text = ((TextInputEditText) panel.confirmInput).getText();
                if (text != null) {
                    text.clear();
                }
                ((LinearLayout) panel.confirmSection).setVisibility(8);
                DebounceState listener = this.scanListener;
                if (listener != null) {
                    listener.setValue(code);
                }
                // Runs the sale attempt right after the code is handed to the scan listener.
                this.checkout(panel);
                return;
            }
            // On a repeat scan, the reference awaiting confirmation is passed to the listener
            // again, if there is one; the current code is dropped.
            String lastCancelledCode = this.pendingCode;
            if (lastCancelledCode != null) {
                DebounceState listener = this.scanListener;
                if (listener != null) {
                    listener.setValue(lastCancelledCode);
                }
            }
        }
    }

    /**
     * playSound controls only the success beep. warnIfMissing controls the error tone, the message
     * and clearing the search text when no product matches. The search field is focused again on
     * every path.
     */
    public final void addProductByCode(String code, boolean playSound, boolean warnIfMissing) {
        PosViewModel viewModel = this.getViewModel();
        // Linear search of the whole catalog; the first product whose code matches wins.
        Iterator iterator = viewModel.allProducts.iterator();
        Object candidate;
        String productCode;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            productCode = ((Product) candidate).getCode();
        } while (productCode == null || !productCode.equalsIgnoreCase(TextChecks.trim(code).toString()));
        Product product = (Product) candidate;
        if (product != null) {
            if (playSound) {
                SoundPool soundPool = BitmapUtils.soundPool;
                // The beep plays only once the shared sound pool exists and reports its sound as
                // loaded; until then a match is added silently.
                if (soundPool != null && BitmapUtils.soundLoaded) {
                    soundPool.play(BitmapUtils.soundId, 0.9F, 0.9F, 1, 0, 1.0F);
                }
            }
            // Clearing and refocusing the search box after adding readies it for the next scan.
            this.addToCart(product);
            Editable text = this.b.searchInput.getText();
            if (text != null) {
                text.clear();
            }
            ViewUtils.focus(this.b.searchInput);
            return;
        }
        if (warnIfMissing) {
            try {
                // The tone generator is created on first need and cached in a shared static field,
                // so later misses reuse it.
                ToneGenerator toneGenerator = BitmapUtils.toneGenerator;
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(5, 80);
                    BitmapUtils.toneGenerator = toneGenerator;
                }
                toneGenerator.startTone(26, 220);
            } catch (RuntimeException ignored) {
            }
            // The message includes the code exactly as received, untrimmed.
            String message = this.getString(2131886457, code);
            ActivityTracker.showMessage(this, message, false);
            Editable text = this.b.searchInput.getText();
            if (text != null) {
                text.clear();
            }
        }
        // When warnIfMissing is false and nothing matched, the typed text stays in the box and
        // only the focus is restored.
        ViewUtils.focus(this.b.searchInput);
    }

    /**
     * Validates the reference and, when the confirmation row is shown, its confirmation value. A
     * first unconfirmed attempt is recorded for repeat detection, and then a CompleteSaleTask is
     * launched on the view model scope. It returns early on any validation error, leaving the sale
     * state unchanged.
     */
    public final void checkout(ActivityInvoiceBinding panel) {
        // Proceeds only when the sale state is not Idle. It is set to Idle just before launching,
        // so calling again before the state changes returns at once.
        if (!(this.getViewModel().checkoutState.getValue() instanceof Idle)) {
            String reference = this.pendingCode;
            // pendingCode counts as the reference only while the confirmation row is visible;
            // otherwise the typed reference input is used.
            if (((LinearLayout) panel.confirmSection).getVisibility() != 0) {
                reference = null;
            }
            TextInputEditText referenceInput = (TextInputEditText) panel.referenceInput;
            if (reference == null) {
                Editable text = referenceInput.getText();
                String raw;
                if (text != null && (raw = text.toString()) != null) {
                    reference = TextChecks.trim(raw).toString();
                } else {
                    reference = null;
                }
                if (reference == null) {
                    reference = "";
                }
            }
            TextInputLayout referenceLayout = (TextInputLayout) panel.referenceInputLayout;
            // An empty reference marks the field with an error and moves focus there. pendingCode
            // and lastCode are not touched, so nothing is recorded for repeat detection.
            if (reference.length() == 0) {
                referenceLayout.setError(this.getString(2131886405));
                referenceInput.requestFocus();
                return;
            }
            referenceLayout.setError(null);
            ViewUtils.focus(referenceInput);
            // When confirming, the sale also needs a non-empty confirmation value. When not
            // confirming, confirmation stays null and is passed to the task as null.
            boolean confirming = ((LinearLayout) panel.confirmSection).getVisibility() == 0;
            String confirmation;
            if (confirming) {
                Editable text = ((TextInputEditText) panel.confirmInput).getText();
                String raw;
                if (text != null && (raw = text.toString()) != null) {
                    confirmation = TextChecks.trim(raw).toString();
                } else {
                    confirmation = null;
                }
                if (confirmation == null) {
                    confirmation = "";
                }
            } else {
                confirmation = null;
            }
            TextInputLayout confirmLayout = (TextInputLayout) panel.confirmInputLayout;
            if (confirming && (confirmation == null || confirmation.length() == 0)) {
                confirmLayout.setError(this.getString(2131886383));
                return;
            }
            confirmLayout.setError(null);
            // Only a first, unconfirmed attempt records the reference. A repeat of this same code
            // within three seconds is then caught by isDuplicateScan, and its confirmation row
            // matches via pendingCode.
            if (!confirming) {
                this.pendingCode = reference;
                this.lastCode = reference;
                this.lastScanTime = SystemClock.uptimeMillis();
            }
            PosViewModel viewModel = this.getViewModel();
            String label = this.getString(2131886196);
            ArrayList items = viewModel.cartItems;
            // Sums line totals over the view model's own cart list. Example: lines of 2.50 and
            // 4.00 give a total of 6.50.
            int size = items.size();
            double total = 0.0;
            int index = 0;
            while (index < size) {
                Object item = items.get(index);
                index++;
                total += ((CartItem) item).getLineTotal();
            }
            // An empty cart launches nothing and leaves the sale state as it was, although the
            // reference may already have been recorded above.
            if (!items.isEmpty()) {
                viewModel.checkoutState.setValue(Idle.INSTANCE);
                // The task runs in the view model's coroutine scope, so it is tied to the view
                // model's lifetime, not to this screen's views.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new CompleteSaleTask(viewModel, reference, total, confirmation, label, null));
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = this.getLayoutInflater().inflate(2131492898, null, false);
        // missingId always holds the id of the view being looked up, so a failed lookup leaves the
        // first missing view's id for the exception at the end.
        int missingId = 2131296386;
        if ((MaterialCardView) BitmapUtils.findChild(view, 2131296386) != null) {
            missingId = 2131296387;
            LinearLayout bottomBar = (LinearLayout) BitmapUtils.findChild(view, 2131296387);
            if (bottomBar != null) {
                missingId = 2131296388;
                TextView summaryText = (TextView) BitmapUtils.findChild(view, 2131296388);
                if (summaryText != null) {
                    missingId = 2131296393;
                    TextView countText = (TextView) BitmapUtils.findChild(view, 2131296393);
                    if (countText != null) {
                        missingId = 2131296395;
                        RecyclerView categoriesList = (RecyclerView) BitmapUtils.findChild(view, 2131296395);
                        if (categoriesList != null) {
                            missingId = 2131296405;
                            MaterialButton cartButton = (MaterialButton) BitmapUtils.findChild(view, 2131296405);
                            if (cartButton != null) {
                                missingId = 2131296497;
                                LinearLayout emptyLayout = (LinearLayout) BitmapUtils.findChild(view, 2131296497);
                                if (emptyLayout != null) {
                                    missingId = 2131296499;
                                    TextView emptyText = (TextView) BitmapUtils.findChild(view, 2131296499);
                                    if (emptyText != null) {
                                        missingId = 2131296750;
                                        RecyclerView productsGrid = (RecyclerView) BitmapUtils.findChild(view,
                                                2131296750);
                                        if (productsGrid != null) {
                                            missingId = 2131296754;
                                            ProgressBar progressBar = (ProgressBar) BitmapUtils.findChild(view,
                                                    2131296754);
                                            if (progressBar != null) {
                                                missingId = 2131296795;
                                                MaterialButton scanButton = (MaterialButton) BitmapUtils.findChild(view,
                                                        2131296795);
                                                if (scanButton != null) {
                                                    missingId = 2131296802;
                                                    TextInputEditText searchInput = (TextInputEditText) BitmapUtils
                                                            .findChild(view, 2131296802);
                                                    if (searchInput != null) {
                                                        missingId = 2131296803;
                                                        TextInputLayout searchLayout = (TextInputLayout) BitmapUtils
                                                                .findChild(view, 2131296803);
                                                        if (searchLayout != null) {
                                                            missingId = 2131296852;
                                                            TextView totalText = (TextView) BitmapUtils.findChild(view,
                                                                    2131296852);
                                                            if (totalText != null) {
                                                                missingId = 2131296915;
                                                                MaterialToolbar toolbar = (MaterialToolbar) BitmapUtils
                                                                        .findChild(view, 2131296915);
                                                                if (toolbar != null) {
                                                                    // The inflated root is cast to LinearLayout, so the
                                                                    // layout's root must be that type.
                                                                    LinearLayout root = (LinearLayout) view;
                                                                    this.b = new PosBinding(root, bottomBar, summaryText,
                                                                            countText, categoriesList, cartButton,
                                                                            emptyLayout, emptyText, productsGrid,
                                                                            progressBar, scanButton, searchInput,
                                                                            searchLayout, totalText, toolbar);
                                                                    this.setContentView(root);
                                                                    // The binding and content view must be in place
                                                                    // before the insets call below, which reads views
                                                                    // from the binding.
                                                                    this.setLightStatusBars(false);
                                                                    UpdateDialogs.applyInsets(this.b.root,
                                                                            this.b.toolbar, this.b.bottomBar);
                                                                    this.getWindow().addFlags(128);
                                                                    // Bind the built-in printer service once
                                                                    if (ReceiptPrinter.printerService == null) {
                                                                        try {
                                                                            Intent intent = new Intent();
                                                                            intent.setPackage("woyou.aidlservice.jiuiv5");
                                                                            intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
                                                                            // Binding on the application context rather than the
                                                                            // activity lets the connection outlive this
                                                                            // activity.
                                                                            this.getApplicationContext().bindService(
                                                                                    intent, ReceiptPrinter.connection, 1);
                                                                        } catch (Exception ignored) {
                                                                        }
                                                                    }
                                                                    this.b.toolbar.setSubtitleTextColor(-855638017);
                                                                    this.b.toolbar.inflateMenu(2131623937);
                                                                    int size = this.b.toolbar.getMenu().size();
                                                                    // Tints each menu icon that has one; items without
                                                                    // an icon are skipped.
                                                                    for (int i = 0; i < size; i++) {
                                                                        Drawable icon = this.b.toolbar.getMenu()
                                                                                .getItem(i).getIcon();
                                                                        if (icon != null) {
                                                                            icon.setTint(-1);
                                                                        }
                                                                    }
                                                                    MenuItem item = this.b.toolbar.getMenu()
                                                                            .findItem(2131296320);
                                                                    // The scan item starts disabled, with its icon
                                                                    // dimmed to alpha 110 of 255, so it shows as
                                                                    // unavailable until something enables it.
                                                                    this.scanMenuItem = item;
                                                                    if (item != null) {
                                                                        item.setEnabled(false);
                                                                    }
                                                                    MenuItem scanItem = this.scanMenuItem;
                                                                    if (scanItem != null) {
                                                                        Drawable icon = scanItem.getIcon();
                                                                        if (icon != null) {
                                                                            icon.setAlpha(110);
                                                                        }
                                                                    }
                                                                    PosMenuHandler menuHandler = new PosMenuHandler(this, 1);
                                                                    this.b.toolbar.setOnMenuItemClickListener(menuHandler);
                                                                    GridLayoutManager gridManager = new GridLayoutManager(this, 3);
                                                                    this.b.productsGrid.setLayoutManager(gridManager);
                                                                    this.b.productsGrid.setAdapter(this.productAdapter);
                                                                    PosActivityCallback categoryCallback =
                                                                            new PosActivityCallback(this, 15);
                                                                    this.categoryAdapter = new CartAdapter(categoryCallback);
                                                                    LinearLayoutManager categoryManager =
                                                                            new LinearLayoutManager(this, 0, false);
                                                                    this.b.categoriesList.setLayoutManager(categoryManager);
                                                                    this.b.categoriesList.setAdapter(this.categoryAdapter);
                                                                    // The search field gets a text watcher plus a
                                                                    // DebounceState-backed listener. attachScanInput
                                                                    // then sets it up as a scan input.
                                                                    this.b.searchInput.addTextChangedListener(
                                                                            new QueryTextWatcher(1, this));
                                                                    DebounceState inputListener =
                                                                            new DebounceState(this.b.searchInput);
                                                                    inputListener.setListener(
                                                                            new ScanAction(this, 10, inputListener));
                                                                    ViewUtils.attachScanInput(this.b.searchInput,
                                                                            this.b.searchLayout, false);
                                                                    AppPrefs prefs = ViewUtils.prefs;
                                                                    // The start-icon click handler is set only when the
                                                                    // "camera_scan_v2" preference is true; by default it
                                                                    // is off.
                                                                    if (((SharedPreferences) prefs.preferences)
                                                                            .getBoolean("camera_scan_v2", false)) {
                                                                        IconClickListener iconListener =
                                                                                new IconClickListener(2, this);
                                                                        this.b.searchLayout
                                                                                .setStartIconOnClickListener(iconListener);
                                                                    }
                                                                    // Button clicks are debounced by 700 ms so a double
                                                                    // tap does not run the action twice.
                                                                    UpdateDialogs.setDebouncedClick(this.b.scanButton,
                                                                            700L, new PosActivityCallback(this, 16));
                                                                    UpdateDialogs.setDebouncedClick(this.b.cartButton,
                                                                            700L, new PosActivityCallback(this, 17));
                                                                    // All observers are tied to this activity's
                                                                    // lifecycle, so they detach when it is destroyed and
                                                                    // are set up again on each onCreate.
                                                                    this.getViewModel().isLoading.observe(this,
                                                                            new ObserverAdapter(
                                                                                    new PosActivityCallback(this, 18), 2));
                                                                    this.getViewModel().catalogExpired.observe(this,
                                                                            new ObserverAdapter(
                                                                                    new PosActivityCallback(this, 19), 2));
                                                                    UpdateDialogs.setDebouncedClick(this.b.statusText,
                                                                            700L, new PosActivityCallback(this, 1));
                                                                    this.getViewModel().errorMessage.observe(this,
                                                                            new ObserverAdapter(
                                                                                    new PosActivityCallback(this, 2), 2));
                                                                    this.getViewModel().selectedWarehouse.observe(this,
                                                                            new ObserverAdapter(
                                                                                    new PosActivityCallback(this, 3), 2));
                                                                    this.getViewModel().categories.observe(this,
                                                                            new ObserverAdapter(
                                                                                    new PosActivityCallback(this, 4), 2));
                                                                    this.getViewModel().filteredProducts.observe(this,
                                                                            new ObserverAdapter(
                                                                                    new PosActivityCallback(this, 5), 2));
                                                                    this.getViewModel().cart.observe(this,
                                                                            new ObserverAdapter(
                                                                                    new PosActivityCallback(this, 6), 2));
                                                                    this.getViewModel().cartTotal.observe(this,
                                                                            new ObserverAdapter(
                                                                                    new PosActivityCallback(this, 7), 2));
                                                                    this.getViewModel().checkoutState.observe(this,
                                                                            new ObserverAdapter(
                                                                                    new PosActivityCallback(this, 8), 2));
                                                                    PosViewModel viewModel = this.getViewModel();
                                                                    String label = this.getString(2131886196);
                                                                    // Load the catalog only once per view model
                                                                    if (viewModel.started) {
                                                                        return;
                                                                    }
                                                                    viewModel.started = true;
                                                                    // Clears any earlier error before loading, so a
                                                                    // stale message is not shown.
                                                                    viewModel.errorMessage.setValue(null);
                                                                    SessionToken session = CatalogCache.loadCachedCatalog();
                                                                    // A cached session is applied at once, so products
                                                                    // appear without waiting. Only without one is the
                                                                    // loading indicator switched on.
                                                                    if (session != null) {
                                                                        viewModel.applyInventory(session);
                                                                    } else {
                                                                        viewModel.isLoading.setValue(Boolean.TRUE);
                                                                    }
                                                                    // The refresh runs in both cases and receives the
                                                                    // cached session, which may be null.
                                                                    BuildersKt.launch(
                                                                            ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                                            new RefreshSessionTask(session, label,
                                                                                    viewModel, null));
                                                                    return;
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
        // Reached only when a lookup above returned null; the resource name of missingId tells
        // which view is missing from the layout.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPause() {
        // Pairs with the registration in onResume; the receiver must be registered before this
        // runs, or the platform throws for an unknown receiver.
        this.unregisterReceiver(this.scanReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Registers again on every resume, so scanner broadcasts are handled only while the screen
        // is in the foreground.
        super.onResume();
        // Codes from the device's hardware scanner arrive as broadcasts
        IntentFilter filter = new IntentFilter("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        ContextCompat.registerReceiver(this, this.scanReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Matches on product id. An existing line gains one unit; otherwise a new line with quantity 1
     * is appended. A second add of the same product turns quantity 1 into 2 rather than adding a
     * line.
     */
    public final void addToCart(Product product) {
        PosViewModel viewModel = this.getViewModel();
        ArrayList items = viewModel.cartItems;
        int size = items.size();
        int index = 0;
        Object candidate;
        do {
            if (index >= size) {
                candidate = null;
                break;
            }
            candidate = items.get(index);
            index++;
        } while (((CartItem) candidate).getProduct().getId() != product.getId());
        CartItem existing = (CartItem) candidate;
        if (existing != null) {
            existing.setQuantity(existing.getQuantity() + 1);
        } else {
            items.add(new CartItem(product, 1));
        }
        // The cart list is edited in place, so publishCart is what makes the observers and the
        // cart total see the change.
        viewModel.publishCart();
        String message = this.getString(2131886385, product.getName());
        ActivityTracker.showMessage(this, message, false);
    }

    /**
     * Checks the published cart value, not the view model's list directly. When that value is null
     * or empty, nothing is cleared and no message is shown.
     */
    public final void clearCart() {
        Collection items = (Collection) this.getViewModel().cart.getValue();
        if (items != null && !items.isEmpty()) {
            PosViewModel viewModel = this.getViewModel();
            // Empties the shared list in place, then republishes so the cart views and total
            // reset.
            viewModel.cartItems.clear();
            viewModel.publishCart();
            String message = this.getString(2131886390);
            ActivityTracker.showMessage(this, message, false);
        }
    }

    /**
     * Every access goes through the delegate built in the constructor, so this must not be called
     * on a partly built activity.
     */
    public final PosViewModel getViewModel() {
        return new ViewModelProvider(this).get(PosViewModel.class);
    }

    /** The screen's view binding, as the code outside this class reads it. */
    public final PosBinding getBinding() {
        return this.b;
    }
}
