/*
 * Shows one sale's details and drives a return against it. onCreate inflates the layout, resolves
 * every required view into a SaleDetailBinding and binds the receipt printer service. It then
 * wires the toolbar and submit buttons and subscribes to live values on the ReturnCartViewModel
 * held in the lazy viewModel field, so those observers push the model's state back into the
 * screen. addRow and updateSummary read state that onCreate sets up, so they must only run after
 * it has assigned binding. updateSummary also waits until summaryBinding exists. The sale to show
 * comes from the sale_id intent extra.
 */
package com.teldalin.pos.ui.sales;

import androidx.lifecycle.ViewModelLazy;

import androidx.core.content.ContextCompat;

import app.format.CurrencyFormat;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import printer.ReceiptPrinter;

import app.base.BaseActivity;

import report.encoders.BitmapUtils;

import category.CategoryItem;

import app.barcode.print.LabelItemAdapter;
import app.barcode.print.ObserverAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.reprint.ReturnCartViewModel;
import app.reprint.SaleDetailCallbacks;
import app.reprint.RefundPending;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.teldalin.pos.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.Map;

import dialogs.UpdateDialogs;


import app.databinding.ActivitySaleDetailBinding;

/**
 * Every method reads binding through a null check that throws, so nothing here works before
 * onCreate has built the views.
 */
public final class SaleDetailActivity extends BaseActivity {
    public static final int NONE;
    /** The same constant under the names the sheet and line handlers read. */
    public static final int useCases = 0, DEFAULT_FLAGS = 0;
    /**
     * Stays null until onCreate has found every view; each read checks it and throws an
     * uninitialized error named b instead of continuing.
     */
    public ActivitySaleDetailBinding binding;
    public BottomSheetDialog returnSheet;
    /**
     * Resolved lazily on the first getValue call, from this activity's store, default factory and
     * default creation extras.
     */
    public final ViewModelLazy viewModel;
    /**
     * Read from the sale_id extra in onCreate; it is 0 when the extra is absent.
     */
    public int saleId;
    public LabelItemAdapter lineAdapter;
    /**
     * updateSummary returns without doing anything while this is null, so the summary views can be
     * attached at any later point.
     */
    public app.sheet.SaleDetailBinding summaryBinding;

    static {
        NONE = 0;
    }

    public SaleDetailActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ReturnCartViewModel.class), this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
    }

    public final ReturnCartViewModel getViewModel() {
        // Every call goes through the lazy holder, so the first call produces the view model and
        // later calls return that same instance.
        return (ReturnCartViewModel) this.viewModel.getValue();
    }

    // Converts density-independent pixels to pixels.
    public final int dp(int i) {
        // The product is truncated, not rounded: at density 1.5, dp(5) computes 7.5 and returns 7;
        // at density 2.0 it returns 10.
        return (int) (i * getResources().getDisplayMetrics().density);
    }

    /**
     * Appends one label/value row to summaryRows, where i is a string resource id for the label
     * and charSequence is the value text. Both columns have zero width and share space by weight,
     * so with 1.0 and 1.6 the label gets 1/2.6, about 38 percent of the row, and the value about
     * 62 percent. Calling it before onCreate has set binding throws.
     */
    public final void addRow(int i, CharSequence charSequence) {
        LinearLayout linearLayout = new LinearLayout(this);
        // 0 is horizontal, so the label and value sit side by side.
        linearLayout.setOrientation(0);
        linearLayout.setPadding(0, dp(5), 0, dp(5));
        TextView textView = new TextView(this);
        textView.setText(i);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_secondary));
        textView.setTextSize(14.0f);
        // 5 aligns the label to the view start while the value below uses 6, view end, so values
        // line up on the trailing edge.
        textView.setTextAlignment(5);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        TextView textView2 = new TextView(this);
        textView2.setText(charSequence);
        textView2.setTextColor(ContextCompat.getColor(textView2.getContext(), R.color.text_primary));
        textView2.setTextSize(14.0f);
        textView2.setTextAlignment(6);
        linearLayout.addView(textView2, new LinearLayout.LayoutParams(0, -2, 1.6f));
        ActivitySaleDetailBinding saleDetailBinding = this.binding;
        if (saleDetailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        ((LinearLayout) saleDetailBinding.summaryRows).addView(linearLayout);
    }

    /**
     * Refreshes the return summary: it notifies the summary adapter, writes the formatted return
     * total, and enables submit only when at least one quantity is selected and refundState does
     * not hold a RefundPending value. For example, a quantities map with one entry and a
     * non-RefundPending refundState enables the button, while an empty map disables it whatever
     * the refundState.
     */
    public final void updateSummary() {
        app.sheet.SaleDetailBinding summaryBinding = this.summaryBinding;
        if (summaryBinding == null) {
            return;
        }
        LabelItemAdapter handle = this.lineAdapter;
        // The adapter handle is optional; when it is null only the notify step is skipped.
        if (handle != null) {
            handle.notifyDataSetChanged();
        }
        double total = getViewModel().computeRefundTotal();
        ((TextView) summaryBinding.totalText).setText(CurrencyFormat.format(total));
        Map quantities = (Map) getViewModel().selectedQuantities.getValue();
        // A quantities value that was never set counts as empty, which keeps the button disabled.
        if (quantities == null) {
            quantities = MapsKt.emptyMap();
        }
        boolean enabled = !quantities.isEmpty() && !(getViewModel().refundState.getValue() instanceof RefundPending);
        ((MaterialButton) summaryBinding.submitButton).setEnabled(enabled);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the root is attached later through setContentView.
        View inflate = getLayoutInflater().inflate(R.layout.activity_sale_detail, null, false);
        // i always holds the id of the view being looked up, so when any lookup returns null the
        // code falls out of the nested ifs and the final throw names exactly that view.
        int i = R.id.actions_card;
        // actions_card only has to be present; it is not stored in the binding.
        if (((MaterialCardView) BitmapUtils.findView(inflate, R.id.actions_card)) != null) {
            i = R.id.bottom_bar;
            LinearLayout linearLayout = (LinearLayout) BitmapUtils.findView(inflate, R.id.bottom_bar);
            if (linearLayout != null) {
                i = R.id.content;
                NestedScrollView nestedScrollView = (NestedScrollView) BitmapUtils.findView(inflate, R.id.content);
                if (nestedScrollView != null) {
                    i = R.id.error;
                    TextView textView = (TextView) BitmapUtils.findView(inflate, R.id.error);
                    if (textView != null) {
                        i = R.id.items_container;
                        LinearLayout linearLayout2 = (LinearLayout) BitmapUtils.findView(inflate, R.id.items_container);
                        if (linearLayout2 != null) {
                            i = R.id.meta_container;
                            LinearLayout linearLayout3 = (LinearLayout) BitmapUtils.findView(inflate, R.id.meta_container);
                            if (linearLayout3 != null) {
                                i = R.id.progress;
                                ProgressBar progressBar = (ProgressBar) BitmapUtils.findView(inflate, R.id.progress);
                                if (progressBar != null) {
                                    i = R.id.submit_return;
                                    MaterialButton materialButton = (MaterialButton) BitmapUtils.findView(inflate, R.id.submit_return);
                                    if (materialButton != null) {
                                        i = R.id.submit_status_return;
                                        MaterialButton materialButton2 = (MaterialButton) BitmapUtils.findView(inflate, R.id.submit_status_return);
                                        if (materialButton2 != null) {
                                            i = R.id.total;
                                            TextView textView2 = (TextView) BitmapUtils.findView(inflate, R.id.total);
                                            if (textView2 != null) {
                                                i = R.id.toolbar;
                                                MaterialToolbar materialToolbar = (MaterialToolbar) BitmapUtils.findView(inflate, R.id.toolbar);
                                                if (materialToolbar != null) {
                                                    i = R.id.warning;
                                                    TextView textView3 = (TextView) BitmapUtils.findView(inflate, R.id.warning);
                                                    if (textView3 != null) {
                                                        // The root itself must be a LinearLayout, or this
                                                        // cast fails.
                                                        LinearLayout linearLayout4 = (LinearLayout) inflate;
                                                        // Built and assigned only after every lookup
                                                        // succeeded, so binding is never partly filled.
                                                        ActivitySaleDetailBinding saleDetailBinding = new ActivitySaleDetailBinding(0);
                                                        saleDetailBinding.root = linearLayout4;
                                                        saleDetailBinding.bottomBar = linearLayout;
                                                        saleDetailBinding.content = nestedScrollView;
                                                        saleDetailBinding.errorText = textView;
                                                        saleDetailBinding.lineContainer = linearLayout2;
                                                        saleDetailBinding.summaryRows = linearLayout3;
                                                        saleDetailBinding.progress = progressBar;
                                                        saleDetailBinding.printButton = materialButton;
                                                        saleDetailBinding.returnButton = materialButton2;
                                                        saleDetailBinding.totalText = textView2;
                                                        saleDetailBinding.toolbar = materialToolbar;
                                                        saleDetailBinding.statusText = textView3;
                                                        this.binding = saleDetailBinding;
                                                        setContentView(linearLayout4);
                                                        setLightStatusBars(false);
                                                        ActivitySaleDetailBinding saleDetailBinding2 = this.binding;
                                                        if (saleDetailBinding2 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("b");
                                                            throw null;
                                                        }
                                                        LinearLayout linearLayout5 = (LinearLayout) saleDetailBinding2.root;
                                                        Intrinsics.checkNotNullExpressionValue(linearLayout5, "getRoot(...)");
                                                        ActivitySaleDetailBinding saleDetailBinding3 = this.binding;
                                                        if (saleDetailBinding3 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("b");
                                                            throw null;
                                                        }
                                                        LinearLayout linearLayout6 = (LinearLayout) saleDetailBinding3.bottomBar;
                                                        UpdateDialogs.applyInsets(linearLayout5, (MaterialToolbar) saleDetailBinding3.toolbar, linearLayout6);
                                                        // Connect to the built-in receipt printer service if not bound yet.
                                                        if (ReceiptPrinter.printerService == null) {
                                                            // A failed bind is caught and ignored, so the screen
                                                            // still opens without a printer connection.
                                                            try {
                                                                Intent intent = new Intent();
                                                                intent.setPackage("woyou.aidlservice.jiuiv5");
                                                                intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
                                                                // Binds through the application context rather than
                                                                // this activity, and flag 1 is BIND_AUTO_CREATE. The
                                                                // connection object is static on ReceiptPrinter, and
                                                                // the null check above skips binding again once
                                                                // printerService is set.
                                                                getApplicationContext().bindService(intent, ReceiptPrinter.connection, 1);
                                                            } catch (Exception unused) {
                                                            }
                                                        }
                                                        this.saleId = getIntent().getIntExtra("sale_id", 0);
                                                        ActivitySaleDetailBinding saleDetailBinding4 = this.binding;
                                                        if (saleDetailBinding4 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("b");
                                                            throw null;
                                                        }
                                                        ((MaterialToolbar) saleDetailBinding4.toolbar).setNavigationOnClickListener(new CategoryItem(5, this));
                                                        ActivitySaleDetailBinding saleDetailBinding5 = this.binding;
                                                        if (saleDetailBinding5 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("b");
                                                            throw null;
                                                        }
                                                        // Both submit buttons use SaleDetailCallbacks with
                                                        // different indexes, 2 and 3, each passed with a 700
                                                        // ms interval to the throttled listener helper.
                                                        UpdateDialogs.setThrottledClickListener((MaterialButton) saleDetailBinding5.printButton, 700L, new SaleDetailCallbacks(this, 2));
                                                        ActivitySaleDetailBinding saleDetailBinding6 = this.binding;
                                                        if (saleDetailBinding6 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("b");
                                                            throw null;
                                                        }
                                                        UpdateDialogs.setThrottledClickListener((MaterialButton) saleDetailBinding6.returnButton, 700L, new SaleDetailCallbacks(this, 3));
                                                        // All five observers take this activity as owner;
                                                        // each wraps a SaleDetailCallbacks variant chosen by
                                                        // index: 5, 6, 7, 0 and 1 for loading,
                                                        // errorMessage, saleDetail, selectedQuantities and
                                                        // refundState.
                                                        getViewModel().loading.observe(this, new ObserverAdapter(new SaleDetailCallbacks(this, 5), 5));
                                                        getViewModel().errorMessage.observe(this, new ObserverAdapter(new SaleDetailCallbacks(this, 6), 5));
                                                        getViewModel().saleDetail.observe(this, new ObserverAdapter(new SaleDetailCallbacks(this, 7), 5));
                                                        getViewModel().selectedQuantities.observe(this, new ObserverAdapter(new SaleDetailCallbacks(this, 0), 5));
                                                        getViewModel().refundState.observe(this, new ObserverAdapter(new SaleDetailCallbacks(this, 1), 5));
                                                        // Runs on a fresh launch with no saved bundle, and
                                                        // also after a restore where the view model holds no
                                                        // saleDetail. When the view model kept its data, as
                                                        // after rotating the screen once the sale has
                                                        // loaded, both conditions fail and nothing is
                                                        // requested again.
                                                        if (bundle == null || getViewModel().saleDetail.getValue() == null) {
                                                            ReturnCartViewModel viewModel = getViewModel();
                                                            int id = this.saleId;
                                                            String string = getString(R.string.sale_return_auto_reason);
                                                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                            // Hands the sale id and the localized
                                                            // automatic-reason text to loadSaleDetail; if the
                                                            // extra was missing, the id is 0.
                                                            viewModel.loadSaleDetail(id, string);
                                                            return;
                                                        }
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
        // Reached only when a lookup failed; i supplies the resource name of the missing view for
        // the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
