/*
 * Dispatches every callback of the sale detail screen through one function object whose fixed
 * branch number selects the behavior: 0 calls updateSummary, 1 reacts to refund state, 2 prints a
 * receipt, 3 opens the return bottom sheet, 4 selects every returnable line, 5 and 6 show loading
 * and error state, and any other number renders the sale itself. All branches act on one activity
 * and read and write its view model, bindings and sheet fields. Branch 3 creates the sheet
 * binding, adapter and dialog that branch 1 later updates and dismisses, and it wires branch 4 to
 * a button on that sheet.
 */
package app.reprint;

import app.catalog.StoreRepository;
import core.ViewUtils;
import app.databinding.ActivitySaleDetailBinding;
import app.format.CurrencyFormat;
import settings.AppPrefs;
import printer.ReceiptPrinter;
import app.barcode.print.DismissHandler;
import app.barcode.print.ActionListener;
import app.barcode.print.LabelItemAdapter;
import app.sheet.SaleDetailBinding;
import dialogs.UpdateDialogs;
import util.ActivityTracker;
import app.widget.DelayedLayoutRunnable;
import androidx.viewbinding.ViewBindings;

import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalin.pos.data.model.SaleDetail;
import com.teldalin.pos.data.model.SaleLine;
import com.teldalin.pos.ui.sales.SaleDetailActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * Each instance is bound to one branch and one activity at construction; the branch never changes,
 * so a given callback always runs the same case of k.
 */
public final class SaleDetailCallbacks implements Function1 {
    /**
     * Selects the case in k: values 0 to 6 have their own cases and every other value falls
     * through to the sale rendering case.
     */
    public final int branch;
    public final SaleDetailActivity activity;

    public SaleDetailCallbacks(SaleDetailActivity activity, int i) {
        this.branch = i;
        this.activity = activity;
    }

    /**
     * Casts obj to the type the chosen case expects (a map, a refund result, a clicked view, a
     * Boolean, a String or a SaleDetail) and always returns Unit.INSTANCE; an argument of another type
     * fails with a ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Object unit = Unit.INSTANCE;
        SaleDetailActivity activity = this.activity;
        switch (this.branch) {
            case 0:
                // The map itself is not read; any emission just calls updateSummary.
                Map it = (Map) obj;
                int useCases = SaleDetailActivity.useCases;
                activity.updateSummary();
                return unit;
            case 1:
                RefundResult result = (RefundResult) obj;
                int useCases2 = SaleDetailActivity.useCases;
                J4.k_2.b(result);
                // summaryBinding is set only when case 3 opens the return sheet, so each update
                // below is skipped while it is null, for example when a state arrives before the
                // sheet was ever shown.
                SaleDetailBinding saleDetailBinding = activity.summaryBinding;
                if (result instanceof RefundPending) {
                    // While pending, the confirm button is disabled so it takes no further taps,
                    // its label changes and any earlier error is hidden (8 is View.GONE).
                    if (saleDetailBinding != null) {
                        ((MaterialButton) saleDetailBinding.confirmButton).setEnabled(false);
                    }
                    if (saleDetailBinding != null) {
                        ((MaterialButton) saleDetailBinding.confirmButton).setText(2131886247);
                    }
                    if (saleDetailBinding != null) {
                        TextView errorText = (TextView) saleDetailBinding.errorText;
                        errorText.setVisibility(8);
                    }
                } else if (result instanceof RefundFailed) {
                    if (saleDetailBinding != null) {
                        ((MaterialButton) saleDetailBinding.confirmButton).setText(2131886440);
                    }
                    if (saleDetailBinding != null) {
                        TextView errorText2 = (TextView) saleDetailBinding.errorText;
                        errorText2.setVisibility(0);
                    }
                    if (saleDetailBinding != null) {
                        ((TextView) saleDetailBinding.errorText).setText(((RefundFailed) result).message);
                    }
                    activity.updateSummary();
                } else if (result instanceof RefundDone) {
                    // On success the sheet that case 3 stored in returnSheet is closed, a message is
                    // shown and result code 100 is set for the activity that started this one.
                    BottomSheetDialog dialog = activity.returnSheet;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    String string = activity.getString(2131886443);
                    J4.k_2.d(string, "getString(...)");
                    ActivityTracker.showMessage(activity, string, false);
                    activity.setResult(100);
                    // refundState goes back to RefundIdle, whose case only relabels the confirm button,
                    // and only then is loadSaleDetail called with the sale id and a string resource.
                    activity.getViewModel().refundState.f(RefundIdle.INSTANCE);
                    ReturnCartViewModel viewModel = activity.getViewModel();
                    int i2 = activity.saleId;
                    String string2 = activity.getString(2131886196);
                    J4.k_2.d(string2, "getString(...)");
                    viewModel.loadSaleDetail(i2, string2);
                } else {
                    // Pending, failed, done and idle are the only accepted results; any other type
                    // throws NoWhenBranchMatchedException.
                    if (!(result instanceof RefundIdle)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    if (saleDetailBinding != null) {
                        ((MaterialButton) saleDetailBinding.confirmButton).setText(2131886440);
                    }
                }
                return unit;
            case 2:
                View it2 = (View) obj;
                int useCases3 = SaleDetailActivity.useCases;
                J4.k_2.e(it2, "it");
                // Printing needs a loaded sale; while saleDetail has no value the click does
                // nothing.
                SaleDetail saleDetail = (SaleDetail) activity.getViewModel().saleDetail.d();
                if (saleDetail != null) {
                    boolean z;
                    try {
                        // Checks whether the named package is installed; if it is not, no print is
                        // tried and a message is shown instead.
                        activity.getPackageManager().getPackageInfo("woyou.aidlservice.jiuiv5", 0);
                        z = true;
                    } catch (PackageManager.NameNotFoundException unused) {
                        z = false;
                    }
                    if (z) {
                        int i;
                        AppPrefs appPrefs = ViewUtils.prefs;
                        if (appPrefs == null) {
                            J4.k_2.h("prefs");
                            throw null;
                        }
                        // The receipt text is built from the sale plus a preference read under the
                        // key held in this string resource.
                        String string3 = activity.getString(2131886112);
                        J4.k_2.d(string3, "getString(...)");
                        // Message choice traced: print succeeds gives 2131886403; print fails with
                        // the package still installed gives 2131886412; print fails and the
                        // package is now missing gives 2131886413, the same message as when it was
                        // never installed.
                        if (ReceiptPrinter.printReceipt(activity, ReceiptBuilder.buildReceipt(saleDetail, appPrefs.getStoreName(string3)))) {
                            i = 2131886403;
                        } else {
                            try {
                                activity.getPackageManager().getPackageInfo("woyou.aidlservice.jiuiv5", 0);
                                i = 2131886412;
                            } catch (PackageManager.NameNotFoundException unused2) {
                                i = 2131886413;
                            }
                        }
                        String string4 = activity.getString(i);
                        J4.k_2.d(string4, "getString(...)");
                        ActivityTracker.showMessage(activity, string4, false);
                    } else {
                        String string5 = activity.getString(2131886413);
                        J4.k_2.d(string5, "getString(...)");
                        ActivityTracker.showMessage(activity, string5, false);
                    }
                }
                return unit;
            case 3:
                View it3 = (View) obj;
                int useCases4 = SaleDetailActivity.useCases;
                J4.k_2.e(it3, "it");
                // The sheet opens only once the sale is loaded.
                SaleDetail saleDetail2 = (SaleDetail) activity.getViewModel().saleDetail.d();
                if (saleDetail2 != null) {
                    ReturnCartViewModel viewModel2 = activity.getViewModel();
                    // Replaces the selection with an empty map and resets refundState to RefundIdle so a
                    // reopened sheet does not carry the refund state of an earlier attempt.
                    viewModel2.selectedQuantities.f(MapsKt.emptyMap());
                    viewModel2.refundState.f(RefundIdle.INSTANCE);
                    View inflate = activity.getLayoutInflater().inflate(2131493003, null, false);
                    // i3 always holds the id being looked up, so when a lookup returns null the
                    // chain falls out and the exception below names that first missing view; later
                    // views are not checked.
                    int i3 = 2131296427;
                    MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131296427);
                    if (materialButton != null) {
                        i3 = 2131296683;
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131296683);
                        if (textInputEditText != null) {
                            i3 = 2131296770;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296770);
                            if (textView != null) {
                                i3 = 2131296774;
                                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131296774);
                                if (materialButton2 != null) {
                                    i3 = 2131296776;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131296776);
                                    if (recyclerView != null) {
                                        i3 = 2131296777;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131296777);
                                        if (textView2 != null) {
                                            // All six views were found, so the root is cast to
                                            // LinearLayout and everything is wrapped in one
                                            // SaleDetailBinding.
                                            LinearLayout linearLayout = (LinearLayout) inflate;
                                            SaleDetailBinding saleDetailBinding2 = new SaleDetailBinding(linearLayout, materialButton, textInputEditText, textView, materialButton2, recyclerView, textView2);
                                            LabelItemAdapter adapter = new LabelItemAdapter(activity, saleDetail2.getLines());
                                            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                                            recyclerView.setAdapter(adapter);
                                            // The limit passed to DelayedLayoutRunnable is 40% of
                                            // the screen height in pixels, e.g. 2000 px gives 800;
                                            // post runs it later on the main thread instead of
                                            // now.
                                            final int i4 = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.4f);
                                            recyclerView.post(new DelayedLayoutRunnable(saleDetailBinding2, i4, 3));
                                            // The second button re-enters this class as branch 4
                                            // after a 150 ms debounce, while the confirm button
                                            // runs ReturnActionCallbacks behind a longer 700 ms
                                            // debounce.
                                            UpdateDialogs.setDebouncedClick(materialButton2, 150L, new SaleDetailCallbacks(activity, 4));
                                            UpdateDialogs.setDebouncedClick(materialButton, 700L, new ActionListener(2, activity, saleDetail2, saleDetailBinding2));
                                            // Sheet, binding and adapter are stored on the
                                            // activity before updateSummary and show, so case 1
                                            // can later update this binding and dismiss this
                                            // sheet.
                                            BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
                                            bottomSheet.setContentView(linearLayout);
                                            bottomSheet.setOnDismissListener(new DismissHandler(activity, 2));
                                            activity.returnSheet = bottomSheet;
                                            activity.summaryBinding = saleDetailBinding2;
                                            activity.lineAdapter = adapter;
                                            activity.updateSummary();
                                            bottomSheet.show();
                                            return unit;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a required view is missing from the inflated layout; the
                    // resource name of i3 points the message at it.
                    String resourceName = inflate.getResources().getResourceName(i3);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                return unit;
            case 4:
                View it4 = (View) obj;
                int useCases5 = SaleDetailActivity.useCases;
                J4.k_2.e(it4, "it");
                ReturnCartViewModel viewModel3 = activity.getViewModel();
                // With no loaded sale the line list falls back to CollectionsKt.emptyList().
                SaleDetail saleDetail3 = (SaleDetail) viewModel3.saleDetail.d();
                Iterable lines = saleDetail3 != null ? saleDetail3.getLines() : null;
                if (lines == null) {
                    lines = CollectionsKt.emptyList();
                }
                // Only lines with a positive quantity are kept; a line with quantity 0 or less is
                // never selected.
                ArrayList arrayList = new ArrayList();
                Iterator it5 = lines.iterator();
                while (it5.hasNext()) {
                    Object next = it5.next();
                    if (((SaleLine) next).getQuantity() > 0) {
                        arrayList.add(next);
                    }
                }
                // Map capacity comes from the kept-line count via these helpers and is never below
                // 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                // Maps product id to the full sold quantity in line order; e.g. lines (A,2),
                // (B,0), (C,3) give {A=2, C=3}, and two lines with the same product id keep only
                // the later quantity since put replaces.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator it6 = arrayList.iterator();
                while (it6.hasNext()) {
                    SaleLine saleLine = (SaleLine) it6.next();
                    linkedHashMap.put(saleLine.getProductId(), Integer.valueOf(saleLine.getQuantity()));
                }
                // The whole selection is replaced in one update rather than line by line.
                viewModel3.selectedQuantities.f(linkedHashMap);
                return unit;
            case 5:
                Boolean isLoading = (Boolean) obj;
                // The main binding must be set; otherwise J4.k_2.h is called and throw null raises
                // a NullPointerException, as in every branch below.
                ActivitySaleDetailBinding saleDetailBinding3 = activity.binding;
                if (saleDetailBinding3 == null) {
                    J4.k_2.h("b");
                    throw null;
                }
                // true shows the progress bar (0, View.VISIBLE) and false removes it from layout
                // (8, View.GONE).
                int i5 = isLoading.booleanValue() ? 0 : 8;
                ((ProgressBar) saleDetailBinding3.progress).setVisibility(i5);
                return unit;
            case 6:
                String it7 = (String) obj;
                ActivitySaleDetailBinding saleDetailBinding4 = activity.binding;
                if (saleDetailBinding4 == null) {
                    J4.k_2.h("b");
                    throw null;
                }
                // A null message hides the error text; any non-null string shows it and becomes
                // its text.
                int i6 = it7 != null ? 0 : 8;
                ((TextView) saleDetailBinding4.errorText).setVisibility(i6);
                ActivitySaleDetailBinding saleDetailBinding5 = activity.binding;
                if (saleDetailBinding5 == null) {
                    J4.k_2.h("b");
                    throw null;
                }
                ((TextView) saleDetailBinding5.errorText).setText(it7);
                return unit;
            default:
                SaleDetail saleDetail4 = (SaleDetail) obj;
                // A null sale leaves the screen as it was.
                if (saleDetail4 != null) {
                    ActivitySaleDetailBinding saleDetailBinding6 = activity.binding;
                    if (saleDetailBinding6 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((NestedScrollView) saleDetailBinding6.content).setVisibility(0);
                    ActivitySaleDetailBinding saleDetailBinding7 = activity.binding;
                    if (saleDetailBinding7 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((MaterialToolbar) saleDetailBinding7.toolbar).setTitle(saleDetail4.getReference());
                    ActivitySaleDetailBinding saleDetailBinding8 = activity.binding;
                    if (saleDetailBinding8 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((TextView) saleDetailBinding8.totalText).setText(CurrencyFormat.format(saleDetail4.getTotal()));
                    ActivitySaleDetailBinding saleDetailBinding9 = activity.binding;
                    if (saleDetailBinding9 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((TextView) saleDetailBinding9.statusText).setText(saleDetail4.isReturned() ? 2131886450 : 2131886501);
                    ActivitySaleDetailBinding saleDetailBinding10 = activity.binding;
                    if (saleDetailBinding10 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((TextView) saleDetailBinding10.statusText).setTextColor(ContextCompat.getColor(activity, saleDetail4.isReturned() ? 2131034150 : 2131034902));
                    ActivitySaleDetailBinding saleDetailBinding11 = activity.binding;
                    if (saleDetailBinding11 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((TextView) saleDetailBinding11.statusText).setBackgroundResource(saleDetail4.isReturned() ? 2131165306 : 2131165305);
                    ActivitySaleDetailBinding saleDetailBinding12 = activity.binding;
                    if (saleDetailBinding12 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((LinearLayout) saleDetailBinding12.summaryRows).removeAllViews();
                    // Rows are added in fixed order: date, customer, warehouse, cashier, then the
                    // paid amount.
                    activity.addRow(2131886187, saleDetail4.getDateTime());
                    activity.addRow(2131886192, saleDetail4.getCustomerName());
                    activity.addRow(2131886194, saleDetail4.getWarehouseName());
                    activity.addRow(2131886186, saleDetail4.getCashier());
                    activity.addRow(2131886189, CurrencyFormat.format(saleDetail4.getPaid()));
                    ActivitySaleDetailBinding saleDetailBinding13 = activity.binding;
                    if (saleDetailBinding13 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((LinearLayout) saleDetailBinding13.lineContainer).removeAllViews();
                    for (SaleLine saleLine2 : saleDetail4.getLines()) {
                        // Each sale line becomes a horizontal row, centered vertically (gravity
                        // 16), with 8 dp padding above and below.
                        LinearLayout linearLayout2 = new LinearLayout(activity);
                        linearLayout2.setOrientation(0);
                        linearLayout2.setGravity(16);
                        linearLayout2.setPadding(0, activity.dp(8), 0, activity.dp(8));
                        // The left column stacks the name in bold 15 sp over the quantity line in
                        // 13 sp, both aligned to the view start.
                        LinearLayout linearLayout3 = new LinearLayout(activity);
                        linearLayout3.setOrientation(1);
                        TextView textView3 = new TextView(activity);
                        textView3.setText(saleLine2.getName());
                        textView3.setTextColor(ContextCompat.getColor(textView3.getContext(), 2131034912));
                        textView3.setTextSize(15.0f);
                        textView3.setTypeface(textView3.getTypeface(), 1);
                        textView3.setTextAlignment(5);
                        linearLayout3.addView(textView3, new LinearLayout.LayoutParams(-1, -2));
                        TextView textView4 = new TextView(activity);
                        // Quantity line traced: quantity 3 and a unit price of 2.5 give "3 × "
                        // followed by 2.5 as formatted by CurrencyFormat.
                        SpannableStringBuilder builder = new SpannableStringBuilder(saleLine2.getQuantity() + " × ");
                        // If ViewUtils.salesRepository is unset, rendering stops here with a
                        // NullPointerException before the unit price is formatted.
                        if (ViewUtils.salesRepository == null) {
                            J4.k_2.h("salesRepository");
                            throw null;
                        }
                        textView4.setText(builder.append(CurrencyFormat.format(StoreRepository.unitPrice(saleLine2))));
                        textView4.setTextColor(ContextCompat.getColor(textView4.getContext(), 2131034913));
                        textView4.setTextSize(13.0f);
                        textView4.setTextAlignment(5);
                        linearLayout3.addView(textView4, new LinearLayout.LayoutParams(-1, -2));
                        // Width 0 with weight 1 gives the left column all the space the subtotal
                        // leaves, so the subtotal stays at the row's end.
                        linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(0, -2, 1.0f));
                        TextView textView5 = new TextView(activity);
                        textView5.setText(CurrencyFormat.format(saleLine2.getSubTotal()));
                        textView5.setTextColor(ContextCompat.getColor(textView5.getContext(), 2131034912));
                        textView5.setTextSize(15.0f);
                        textView5.setTypeface(textView5.getTypeface(), 1);
                        textView5.setPaddingRelative(activity.dp(12), 0, 0, 0);
                        linearLayout2.addView(textView5);
                        ActivitySaleDetailBinding saleDetailBinding14 = activity.binding;
                        if (saleDetailBinding14 == null) {
                            J4.k_2.h("b");
                            throw null;
                        }
                        ((LinearLayout) saleDetailBinding14.lineContainer).addView(linearLayout2);
                    }
                    ActivitySaleDetailBinding saleDetailBinding15 = activity.binding;
                    if (saleDetailBinding15 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((MaterialButton) saleDetailBinding15.printButton).setEnabled(true);
                    ActivitySaleDetailBinding saleDetailBinding16 = activity.binding;
                    if (saleDetailBinding16 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((MaterialButton) saleDetailBinding16.returnButton).setEnabled(!saleDetail4.isReturned() && !saleDetail4.getLines().isEmpty());
                    ActivitySaleDetailBinding saleDetailBinding17 = activity.binding;
                    if (saleDetailBinding17 == null) {
                        J4.k_2.h("b");
                        throw null;
                    }
                    ((MaterialButton) saleDetailBinding17.returnButton).setText(saleDetail4.isReturned() ? 2131886450 : 2131886191);
                } else {
                    int useCases6 = SaleDetailActivity.useCases;
                }
                return unit;
        }
    }
}
