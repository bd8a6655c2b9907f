/*
 * Lets the user pick products, set how many barcode labels each one needs, and send them to a
 * built-in printer service. onCreate builds the views, wires the buttons, search field and size
 * options, attaches observers to the SaleViewModel and starts the first data load. Quantities live
 * in the view model. Scanned or typed codes raise a product's quantity through onBarcodeScanned.
 * printLabels turns the quantities into label/quantity pairs and hands them to BuildLabelsJob
 * together with the store name, the print options and the sticker size read from shared
 * preferences. The binding field is only filled in onCreate, so every other method expects
 * onCreate to have run first.
 */
package com.teldalin.pos.ui.barcode;

import androidx.lifecycle.ViewModelLazy;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import databinding.PrintBarcodeBinding;

import printer.LabelData;
import printer.LabelOptions;
import printer.LabelSize;
import printer.ReceiptPrinter;

import app.base.BaseActivity;

import report.encoders.BitmapUtils;

import app.barcode.print.ActionListener;
import app.barcode.print.BarcodeActionHandler;
import app.barcode.print.BarcodeLambda;
import app.barcode.print.BarcodeMenuHandler;
import app.barcode.print.BuildLabelsJob;
import app.barcode.print.LabelAdapter;
import app.barcode.print.LoadBarcodeDataKt;
import app.barcode.print.ObserverAdapter;
import app.barcode.print.PrintPendingLabelsKt;
import app.barcode.print.QueryTextWatcher;
import app.barcode.print.SaleViewModel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldalin.pos.data.model.Product;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.lambdas.ClickLambda;

import contract.ActivityContract;

import core.ViewUtils;

import util.ActivityTracker;
import helpers.DebounceState;

import settings.AppPrefs;

import scanner.ClickListener;

import dialogs.UpdateDialogs;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Most methods read the binding, the view model and the static ViewUtils.prefs, and each throws an
 * uninitialized-property exception when the binding or prefs are not set yet.
 */
public final class PrintBarcodeActivity extends BaseActivity {

    public static final int DEFAULT_FLAGS;
    /**
     * Filled once in onCreate after every required child view is found; before that, each access
     * goes through a null check that throws with the name "b".
     */
    public PrintBarcodeBinding binding;
    /**
     * Set to true only after the printer package is found on the device, so later calls to
     * bindPrinterService return at once; if the package is missing it stays false and every call
     * checks again and shows the toast again.
     */
    public boolean packageChecked;
    /**
     * Built in the constructor from the SaleViewModel class and three BarcodeLambda callbacks;
     * getViewModel casts its getValue result back to SaleViewModel.
     */
    private final ViewModelLazy viewModel;
    /**
     * Row adapter for the product list, created before onCreate so the RecyclerView can take it as
     * soon as the binding exists; its two callbacks are BarcodeActionHandler indexes 0 and 7.
     */
    public final LabelAdapter adapter;

    /**
     * Built in the constructor by k from a BarcodeMenuHandler for this activity and an e.a_2 made
     * with 3.
     */
    public final ActivityResultLauncher resultLauncher;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * All three fields take this activity in their callbacks, so they hold references to it from
     * construction onward, while the views they act on only exist after onCreate.
     */
    public PrintBarcodeActivity() {

        // The three BarcodeLambda callbacks differ only in their index (1, 0, 2) and are passed in
        // that order alongside the view model's Kotlin class.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SaleViewModel.class),

                new BarcodeLambda(this, 1),

                new BarcodeLambda(this, 0),

                new BarcodeLambda(this, 2));

        // Handler index 0 and index 7 are given to the adapter; other indexes of the same handler
        // class are used for the buttons and observers in onCreate.
        adapter = new LabelAdapter(new BarcodeActionHandler(this, 0), new BarcodeActionHandler(this, 7));

        // The same BarcodeMenuHandler type is later also set as the toolbar's menu click listener,
        // as a separate instance.
        this.resultLauncher = registerForActivityResult(new ActivityContract(3), new BarcodeMenuHandler(this));
    }

    // Collects every product with a quantity and a non-blank code and prints the labels in the background
    public static Object printLabels(PrintBarcodeActivity activity, Continuation continuation) {
        // Any exception from the printer service, including a disconnected remote call, leaves
        // labelMode false, so printing still goes ahead with no sticker size.
        boolean labelMode;
        try {
            IWoyouService service = ReceiptPrinter.printerService;
            // labelMode is true only when the service is bound and reports mode 2; a null service
            // gives false without making any call.
            labelMode = service != null && service.getPrinterMode() == 2;
        } catch (Exception e) {
            labelMode = false;
        }
        // The sticker size only applies when the printer runs in label mode
        LabelSize labelSize = labelMode ? getStickerSize() : null;
        // ViewUtils.prefs is a shared static; if it was never set, the next call throws, and the
        // throw after it is never reached because that Intrinsics call always throws.
        AppPrefs appPrefs = ViewUtils.prefs;
        if (appPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String string = activity.getString(2131886112);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The string resource read just above is passed to getStoreName as its argument, and the
        // result becomes the store name printed on every label.
        String storeName = appPrefs.getStoreName(string);
        String priceLabel = activity.getString(2131886125);
        Intrinsics.checkNotNullExpressionValue(priceLabel, "getString(...)");
        // Comes from summaryLive; when that has no value yet, every option is on (see
        // getPrintOptions).
        LabelOptions printOptions = activity.getPrintOptions();
        SaleViewModel saleViewModel = activity.getViewModel();
        // The candidate list is built from both products and extraProducts; labels keep that
        // list's order.
        java.util.List products = CollectionsKt.plus((java.util.Collection) saleViewModel.products, (Iterable) saleViewModel.cartItems);
        ArrayList labels = new ArrayList<>();
        int size = products.size();
        int index = 0;
        // Index loop over the combined list; a product is kept only if it has a quantity entry and
        // a usable code. Example: A with quantity 3 and code "123", B with no quantity entry, C
        // with quantity 1 and code "  " gives labels = [(A's label data, 3)].
        while (index < size) {
            Product product = (Product) products.get(index);
            index++;
            // Quantities are keyed by product id, so two product objects sharing an id share one
            // quantity.
            Integer quantity = (Integer) saleViewModel.quantities.get(product.getId());
            // No map entry means the product was never chosen; a stored value is used as it
            // stands, with no check that it is above zero.
            if (quantity == null) {
                continue;
            }
            String code = product.getCode();
            // A null, empty or whitespace-only code cannot be printed as a barcode, so the product
            // is left out even when it has a quantity.
            if (code == null || StringsKt.isBlank(code)) {
                continue;
            }
            // The label carries the raw code, name, price and barcode symbology; the quantity
            // stays beside it in the Pair rather than inside LabelData.
            LabelData labelData = new LabelData(code, product.getName(), product.getPrice(), product.getBarcodeSymbol());
            labels.add(new Pair(labelData, quantity));
        }
        // All gathered data goes to BuildLabelsJob; labelSize may be null here when the printer is
        // not in label mode, and the continuation is passed on so the caller's coroutine resumes
        // with y_2.t's result.
        return BuildersKt.withContext(Dispatchers.getDefault(), new BuildLabelsJob(labels, storeName, priceLabel, printOptions, labelSize, null), continuation);
    }

    /**
     * Highlights the option whose size equals the stored sticker size and unhighlights the rest.
     * getStickerSize is read again for each entry, so a size chosen just before the call is
     * reflected. If the stored size is none of the map's keys, no option is highlighted.
     */
    public static final void updateSizeSelection(Map map, PrintBarcodeActivity activity) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            LabelSize labelSize = (LabelSize) entry.getKey();
            Object value = entry.getValue();
            // Map values must be the option TextViews; a null value fails this check before any
            // styling happens.
            Intrinsics.checkNotNullExpressionValue(value, "component2(...)");
            activity.styleSizeOption((TextView) value, labelSize == getStickerSize());
        }
    }

    /**
     * Reads the stored size key and maps it back to a LabelSize. A missing preference becomes
     * "50x30". A stored key equal to some size's key returns that size. Any other value, such as
     * an old or mistyped key, falls back to LabelSize.DEFAULT, so the result is never null.
     */
    public static LabelSize getStickerSize() {
        AppPrefs appPrefs = ViewUtils.prefs;
        LabelSize match = null;
        if (appPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Reads the raw SharedPreferences behind AppPrefs directly under "sticker_size", with null
        // when the key was never written.
        String string = ((SharedPreferences) appPrefs.preferences).getString("sticker_size", null);
        if (string == null) {
            string = "50x30";
        }
        // Linear search over every LabelSize constant in declaration order; the first one whose
        // key equals the stored text exactly (case-sensitive) wins.
        for (LabelSize labelSize : LabelSize.values()) {
            if (labelSize.label.equals(string)) {
                match = labelSize;
                break;
            }
        }
        if (match == null) {
            return LabelSize.defaultSize;
        }
        return match;
    }

    /**
     * Checks once that the printer service package is installed and, if it is, disables the
     * printer button and starts printPendingLabels. The check runs before any state changes,
     * so a missing package leaves the button as it was and only shows a toast.
     */
    public final void bindPrinterService() {
        boolean exists;
        // Once a check has succeeded, repeated taps on the printer button do nothing here.
        if (this.packageChecked) {
            return;
        }
        PackageManager packageManager = getPackageManager();
        // getPackageInfo throws NameNotFoundException when the package is absent; that exception
        // is the only signal used for "not installed".
        try {
            packageManager.getPackageInfo("woyou.aidlservice.jiuiv5", 0);
            exists = true;
        } catch (PackageManager.NameNotFoundException e) {
            exists = false;
        }
        if (!exists) {
            Handler handler = ActivityTracker.handler;
            ActivityTracker.showToast(this, 2131886413, false);
            return;
        }
        // The flag is set before the coroutine is launched, so a second call made while the
        // coroutine runs returns early instead of starting another one.
        this.packageChecked = true;
        PrintBarcodeBinding printBarcodeBinding = this.binding;
        if (printBarcodeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // Disabled before the coroutine starts; any re-enabling has to come from
        // printPendingLabels, since nothing else here turns it back on.
        printBarcodeBinding.printerButton.setEnabled(false);
        // The coroutine gets this activity and is launched in the activity's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> PrintPendingLabelsKt.printPendingLabels(this, cont));
    }

    /**
     * Builds the toolbar title from the stored sticker dimensions and a summary of which label
     * parts are switched on. It reads both the print options and the preferences each time, so it
     * should be called again after either one changes.
     */
    public final void updateTitle() {
        LabelOptions printOptions = getPrintOptions();
        // Each disabled option adds a null in its place, so parts is built from exactly three
        // slots in the order store name, product name, price.
        java.util.List parts = ArraysKt.filterNotNull(new String[]{printOptions.storeName ? getString(2131886126) : null, printOptions.productName ? getString(2131886124) : null, printOptions.price ? getString(2131886125) : null});
        String string = getString(2131886246);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The summary is derived from parts with the separator string resource read just above.
        String summary = String.join(string, parts);
        // When the summary comes out empty, a fallback string resource replaces it, so the part
        // after the dot is never blank.
        if (summary.length() == 0) {
            summary = getString(2131886123);
            Intrinsics.checkNotNullExpressionValue(summary, "getString(...)");
        }
        PrintBarcodeBinding printBarcodeBinding = this.binding;
        if (printBarcodeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // Example: if the stored size formats as "50×30" and the summary is "Name · Price", the
        // title reads "50×30 · Name · Price"; the dimensions always come first.
        printBarcodeBinding.titleText.setText(getStickerSize().formatDimensions() + " · " + summary);
    }

    /**
     * Runs setup in a fixed order: find views and set the content, bind the printer service if
     * needed, set up the toolbar and list, then search and scanning, then size options and
     * buttons, then observers. The initial data load runs last and only on a first launch.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is attached later through setContentView.
        View inflate = getLayoutInflater().inflate(2131492899, null, false);
        // i always holds the ID of the view being looked up next, so when a lookup returns null
        // the chain falls through to the throw at the end with that view's ID in the message.
        int i = 2131296367;
        // The first view is only required to exist and is not passed into the binding; every later
        // lookup both checks for and keeps its view.
        if (((MaterialCardView) BitmapUtils.findChildView(inflate, 2131296367)) != null) {
            i = 2131296369;
            LinearLayout linearLayout = (LinearLayout) BitmapUtils.findChildView(inflate, 2131296369);
            if (linearLayout != null) {
                i = 2131296497;
                LinearLayout linearLayout2 = (LinearLayout) BitmapUtils.findChildView(inflate, 2131296497);
                if (linearLayout2 != null) {
                    i = 2131296499;
                    TextView textView = (TextView) BitmapUtils.findChildView(inflate, 2131296499);
                    if (textView != null) {
                        i = 2131296573;
                        TextView textView2 = (TextView) BitmapUtils.findChildView(inflate, 2131296573);
                        if (textView2 != null) {
                            i = 2131296588;
                            RecyclerView recyclerView = (RecyclerView) BitmapUtils.findChildView(inflate, 2131296588);
                            if (recyclerView != null) {
                                i = 2131296704;
                                TextView textView3 = (TextView) BitmapUtils.findChildView(inflate, 2131296704);
                                if (textView3 != null) {
                                    i = 2131296705;
                                    TextView textView4 = (TextView) BitmapUtils.findChildView(inflate, 2131296705);
                                    if (textView4 != null) {
                                        i = 2131296706;
                                        TextView textView5 = (TextView) BitmapUtils.findChildView(inflate, 2131296706);
                                        if (textView5 != null) {
                                            i = 2131296707;
                                            ImageView imageView = (ImageView) BitmapUtils.findChildView(inflate, 2131296707);
                                            if (imageView != null) {
                                                i = 2131296708;
                                                LinearLayout linearLayout3 = (LinearLayout) BitmapUtils.findChildView(inflate, 2131296708);
                                                if (linearLayout3 != null) {
                                                    i = 2131296709;
                                                    LinearLayout linearLayout4 = (LinearLayout) BitmapUtils.findChildView(inflate, 2131296709);
                                                    if (linearLayout4 != null) {
                                                        i = 2131296710;
                                                        TextView textView6 = (TextView) BitmapUtils.findChildView(inflate, 2131296710);
                                                        if (textView6 != null) {
                                                            i = 2131296744;
                                                            MaterialButton materialButton = (MaterialButton) BitmapUtils.findChildView(inflate, 2131296744);
                                                            if (materialButton != null) {
                                                                i = 2131296749;
                                                                MaterialButton materialButton2 = (MaterialButton) BitmapUtils.findChildView(inflate, 2131296749);
                                                                if (materialButton2 != null) {
                                                                    i = 2131296754;
                                                                    ProgressBar progressBar = (ProgressBar) BitmapUtils.findChildView(inflate, 2131296754);
                                                                    if (progressBar != null) {
                                                                        i = 2131296795;
                                                                        MaterialButton materialButton3 = (MaterialButton) BitmapUtils.findChildView(inflate, 2131296795);
                                                                        if (materialButton3 != null) {
                                                                            i = 2131296802;
                                                                            TextInputEditText textInputEditText = (TextInputEditText) BitmapUtils.findChildView(inflate, 2131296802);
                                                                            if (textInputEditText != null) {
                                                                                i = 2131296803;
                                                                                TextInputLayout textInputLayout = (TextInputLayout) BitmapUtils.findChildView(inflate, 2131296803);
                                                                                if (textInputLayout != null) {
                                                                                    i = 2131296829;
                                                                                    TextView textView7 = (TextView) BitmapUtils.findChildView(inflate, 2131296829);
                                                                                    if (textView7 != null) {
                                                                                        i = 2131296830;
                                                                                        TextView textView8 = (TextView) BitmapUtils.findChildView(inflate, 2131296830);
                                                                                        if (textView8 != null) {
                                                                                            i = 2131296831;
                                                                                            TextView textView9 = (TextView) BitmapUtils.findChildView(inflate, 2131296831);
                                                                                            if (textView9 != null) {
                                                                                                i = 2131296915;
                                                                                                MaterialToolbar materialToolbar = (MaterialToolbar) BitmapUtils.findChildView(inflate, 2131296915);
                                                                                                if (materialToolbar != null) {
                                                                                                    // The inflated root is cast to LinearLayout; the
                                                                                                    // layout's root must be that type or this cast
                                                                                                    // throws ClassCastException.
                                                                                                    LinearLayout linearLayout6 = (LinearLayout) inflate;


                                                                                                    // The constructor arguments follow the lookup order
                                                                                                    // above, with the root first; changing the layout
                                                                                                    // means keeping the lookups and this argument list
                                                                                                    // in step.
                                                                                                    this.binding = new PrintBarcodeBinding(linearLayout6, linearLayout, linearLayout2, textView, textView2, recyclerView, textView3, textView4, textView5, imageView, linearLayout3, linearLayout4, textView6, materialButton, materialButton2, progressBar, materialButton3, textInputEditText, textInputLayout, textView7, textView8, textView9, materialToolbar);
                                                                                                    // The binding is assigned before setContentView, so
                                                                                                    // the helpers called below can read it.
                                                                                                    setContentView(linearLayout6);

                                                                                                    setLightStatusBars(false);

                                                                                                    Intrinsics.checkNotNullExpressionValue(linearLayout6, "getRoot(...)");
                                                                                                    PrintBarcodeBinding printBarcodeBinding = this.binding;
                                                                                                    if (printBarcodeBinding == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Passes the root, toolbar and content layout so the
                                                                                                    // insets are applied to those views.
                                                                                                    UpdateDialogs.applyInsets(linearLayout6, printBarcodeBinding.toolbar, printBarcodeBinding.contentLayout);




                                                                                                    // Binding is only tried while no service instance is
                                                                                                    // stored. Any exception, such as the service not
                                                                                                    // being found, is swallowed so the screen still
                                                                                                    // opens without a printer. The application context
                                                                                                    // is used so the connection does not end when this
                                                                                                    // activity is destroyed.
                                                                                                    if (ReceiptPrinter.printerService == null) {
                                                                                                        try {
                                                                                                            Intent intent = new Intent();
                                                                                                            intent.setPackage("woyou.aidlservice.jiuiv5");
                                                                                                            intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
                                                                                                            // BIND_AUTO_CREATE starts the service if it is not
                                                                                                            // running; ReceiptPrinter.connection is shared and
                                                                                                            // is presumably where printerService gets set.
                                                                                                            getApplicationContext().bindService(intent, ReceiptPrinter.connection, BIND_AUTO_CREATE);
                                                                                                        } catch (Exception unused) {
                                                                                                        }
                                                                                                    }

                                                                                                    PrintBarcodeBinding printBarcodeBinding2 = this.binding;
                                                                                                    if (printBarcodeBinding2 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // The menu is inflated before the icon loop below,
                                                                                                    // because the loop reads the menu's size at that
                                                                                                    // moment.
                                                                                                    printBarcodeBinding2.toolbar.inflateMenu(2131623936);

                                                                                                    PrintBarcodeBinding printBarcodeBinding3 = this.binding;
                                                                                                    if (printBarcodeBinding3 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Items without an icon are skipped; every icon that
                                                                                                    // exists is tinted with the same fixed color value.
                                                                                                    int size = printBarcodeBinding3.toolbar.getMenu().size();
                                                                                                    for (int i2 = 0; i2 < size; i2++) {
                                                                                                        PrintBarcodeBinding printBarcodeBinding4 = this.binding;
                                                                                                        if (printBarcodeBinding4 == null) {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        Drawable icon = printBarcodeBinding4.toolbar.getMenu().getItem(i2).getIcon();
                                                                                                        if (icon != null) {
                                                                                                            icon.setTint(-1);
                                                                                                        }
                                                                                                    }
                                                                                                    PrintBarcodeBinding printBarcodeBinding5 = this.binding;
                                                                                                    if (printBarcodeBinding5 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Menu taps go through a new BarcodeMenuHandler
                                                                                                    // instance, separate from the one given to
                                                                                                    // resultLauncher.
                                                                                                    printBarcodeBinding5.toolbar.setOnMenuItemClickListener(new BarcodeMenuHandler(this));
                                                                                                    PrintBarcodeBinding printBarcodeBinding6 = this.binding;
                                                                                                    if (printBarcodeBinding6 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // The layout manager is set before the adapter so
                                                                                                    // the list can lay out rows from the first update.
                                                                                                    printBarcodeBinding6.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                                                                                                    PrintBarcodeBinding printBarcodeBinding7 = this.binding;
                                                                                                    if (printBarcodeBinding7 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    printBarcodeBinding7.recyclerView.setAdapter(this.adapter);

                                                                                                    PrintBarcodeBinding printBarcodeBinding8 = this.binding;
                                                                                                    if (printBarcodeBinding8 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    final int i3 = 0;
                                                                                                    // The text watcher is added first; the DebounceState
                                                                                                    // below is a separate object attached to the same
                                                                                                    // field.
                                                                                                    printBarcodeBinding8.searchInput.addTextChangedListener(new QueryTextWatcher(i3, this));

                                                                                                    PrintBarcodeBinding printBarcodeBinding9 = this.binding;
                                                                                                    if (printBarcodeBinding9 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    TextInputEditText textInputEditText2 = printBarcodeBinding9.searchInput;
                                                                                                    // The callback gets this activity, index 2 and the
                                                                                                    // DebounceState itself, so it can refer back to that
                                                                                                    // state when it fires.
                                                                                                    final DebounceState debounceState = new DebounceState(textInputEditText2);
                                                                                                    final int i4 = 2;
                                                                                                    debounceState.setCallback(new ClickLambda(this, i4, debounceState));
                                                                                                    PrintBarcodeBinding printBarcodeBinding10 = this.binding;
                                                                                                    if (printBarcodeBinding10 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    TextInputEditText textInputEditText3 = printBarcodeBinding10.searchInput;
                                                                                                    PrintBarcodeBinding printBarcodeBinding11 = this.binding;
                                                                                                    if (printBarcodeBinding11 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Wires the search field with its layout, passing
                                                                                                    // false as the third argument.
                                                                                                    ViewUtils.bindSearchField(textInputEditText3, printBarcodeBinding11.searchLayout, false);
                                                                                                    AppPrefs appPrefs = ViewUtils.prefs;
                                                                                                    if (appPrefs == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // The start-icon click listener is attached only
                                                                                                    // when "camera_scan_v2" is true; the flag defaults
                                                                                                    // to false when unset.
                                                                                                    if (((SharedPreferences) appPrefs.preferences).getBoolean("camera_scan_v2", false)) {
                                                                                                        PrintBarcodeBinding printBarcodeBinding12 = this.binding;
                                                                                                        if (printBarcodeBinding12 == null) {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        printBarcodeBinding12.searchLayout.setStartIconOnClickListener(new ClickListener(1, this));
                                                                                                    }
                                                                                                    PrintBarcodeBinding printBarcodeBinding13 = this.binding;
                                                                                                    if (printBarcodeBinding13 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Camera, cancel and printer buttons use a 700 ms
                                                                                                    // debounce; clear, minus, plus, size options and
                                                                                                    // print use 150 ms. Each button gets its own
                                                                                                    // BarcodeActionHandler index.
                                                                                                    UpdateDialogs.setDebouncedClick(printBarcodeBinding13.cameraButton, 700L, new BarcodeActionHandler(this, 8));
                                                                                                    PrintBarcodeBinding printBarcodeBinding14 = this.binding;
                                                                                                    if (printBarcodeBinding14 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Indexes 9, 10 and 11 go to clear, minus and plus;
                                                                                                    // these three, along with print, are the fast-repeat
                                                                                                    // controls.
                                                                                                    UpdateDialogs.setDebouncedClick(printBarcodeBinding14.clearButton, 150L, new BarcodeActionHandler(this, 9));
                                                                                                    PrintBarcodeBinding printBarcodeBinding15 = this.binding;
                                                                                                    if (printBarcodeBinding15 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    UpdateDialogs.setDebouncedClick(printBarcodeBinding15.minusButton, 150L, new BarcodeActionHandler(this, 10));
                                                                                                    PrintBarcodeBinding printBarcodeBinding16 = this.binding;
                                                                                                    if (printBarcodeBinding16 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    UpdateDialogs.setDebouncedClick(printBarcodeBinding16.plusButton, 150L, new BarcodeActionHandler(this, 11));

                                                                                                    PrintBarcodeBinding printBarcodeBinding17 = this.binding;
                                                                                                    if (printBarcodeBinding17 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Fixes which text view shows which size: first
                                                                                                    // option S50x30, second S50x40, third S58x40.
                                                                                                    Pair[] pairs = new Pair[3];
                                                                                                    pairs[0] = new Pair(LabelSize.S50x30, printBarcodeBinding17.sizeOneText);
                                                                                                    pairs[1] = new Pair(LabelSize.S50x40, printBarcodeBinding17.sizeTwoText);
                                                                                                    pairs[2] = new Pair(LabelSize.S58x40, printBarcodeBinding17.sizeThreeText);
                                                                                                    // A LinkedHashMap keeps insertion order, so the
                                                                                                    // options are labelled and wired in the same order
                                                                                                    // as the pairs; mapCapacity(3) sizes it for three
                                                                                                    // entries without a rehash.
                                                                                                    LinkedHashMap m = new LinkedHashMap<>(MapsKt.mapCapacity(3));
                                                                                                    MapsKt.putAll(m, pairs);

                                                                                                    // Each option shows its size's formatted dimensions
                                                                                                    // and gets a listener holding that size, this
                                                                                                    // activity and the whole map, so a tap can restyle
                                                                                                    // all three options.
                                                                                                    for (Map.Entry entry : (Set<Map.Entry>) m.entrySet()) {
                                                                                                        LabelSize labelSize = (LabelSize) entry.getKey();
                                                                                                        Object value = entry.getValue();
                                                                                                        Intrinsics.checkNotNullExpressionValue(value, "component2(...)");
                                                                                                        TextView textView10 = (TextView) value;
                                                                                                        textView10.setText(labelSize.formatDimensions());
                                                                                                        // ActionListener index 0 carries the size, the
                                                                                                        // activity and the map; several quick taps within
                                                                                                        // 150 ms are reduced by the debounce.
                                                                                                        UpdateDialogs.setDebouncedClick(textView10, 150L, new ActionListener(0, labelSize, this, m));
                                                                                                    }
                                                                                                    // Applies the initial highlight from the stored
                                                                                                    // preference once all options have their text.
                                                                                                    updateSizeSelection(m, this);



                                                                                                    PrintBarcodeBinding printBarcodeBinding18 = this.binding;
                                                                                                    if (printBarcodeBinding18 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Print goes through index 12; cancel (index 1) and
                                                                                                    // the printer button (index 2) follow with the
                                                                                                    // longer 700 ms debounce.
                                                                                                    UpdateDialogs.setDebouncedClick(printBarcodeBinding18.printButton, 150L, new BarcodeActionHandler(this, 12));
                                                                                                    PrintBarcodeBinding printBarcodeBinding19 = this.binding;
                                                                                                    if (printBarcodeBinding19 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    UpdateDialogs.setDebouncedClick(printBarcodeBinding19.cancelButton, 700L, new BarcodeActionHandler(this, 1));
                                                                                                    PrintBarcodeBinding printBarcodeBinding20 = this.binding;
                                                                                                    if (printBarcodeBinding20 == null) {
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    // Tapping this button leads to index 2 of
                                                                                                    // BarcodeActionHandler, while bindPrinterService
                                                                                                    // disables the same button before its coroutine
                                                                                                    // starts.
                                                                                                    UpdateDialogs.setDebouncedClick(printBarcodeBinding20.printerButton, 700L, new BarcodeActionHandler(this, 2));
                                                                                                    // Four view-model fields are each given this
                                                                                                    // activity and an ObserverAdapter wrapping handler
                                                                                                    // indexes 3, 4, 5 and 6, in the order loading,
                                                                                                    // products, total count, summary.
                                                                                                    getViewModel().loadingLive.e(this, new ObserverAdapter(new BarcodeActionHandler(this, 3), 0));
                                                                                                    getViewModel().productsLive.e(this, new ObserverAdapter(new BarcodeActionHandler(this, 4), 0));
                                                                                                    getViewModel().totalCountLive.e(this, new ObserverAdapter(new BarcodeActionHandler(this, 5), 0));
                                                                                                    getViewModel().summaryLive.e(this, new ObserverAdapter(new BarcodeActionHandler(this, 6), 0));
                                                                                                    // The load starts only on a fresh launch; when the
                                                                                                    // activity is recreated with saved state, no new
                                                                                                    // load is started here.
                                                                                                    if (savedInstanceState == null) {
                                                                                                        SaleViewModel viewModel = getViewModel();
                                                                                                        String string = getString(2131886196);
                                                                                                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                                                                                        // Before the coroutine starts, Boolean.TRUE is
                                                                                                        // passed to loadingLive and null to messageLive, in
                                                                                                        // that order.
                                                                                                        viewModel.loadingLive.f(Boolean.TRUE);
                                                                                                        viewModel.messageLive.f(null);
                                                                                                        // loadBarcodeData gets the view model and the string
                                                                                                        // resource read above, and is launched in the view
                                                                                                        // model's scope.
                                                                                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> LoadBarcodeDataKt.loadBarcodeData(scope, viewModel, string, cont));
                                                                                                    }
                                                                                                    // The success path ends here; reaching the statement
                                                                                                    // after the nested ifs means some required view was
                                                                                                    // null.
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource of the missing view by the ID that i held when its lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Every call goes through getValue on the viewModel field and casts the result; nothing is
     * cached in this method.
     */
    public final SaleViewModel getViewModel() {
        return (SaleViewModel) this.viewModel.getValue();
    }

    /**
     * Returns the current value of summaryLive, or a fresh LabelOptions with all three flags true
     * when it has none. printLabels and updateTitle both rely on this, so before any choice is
     * stored, every label part is printed and listed.
     */
    public final LabelOptions getPrintOptions() {
        LabelOptions labelOptions = (LabelOptions) ((SaleViewModel) this.viewModel.getValue()).summaryLive.d();
        return labelOptions == null ? new LabelOptions(true, true, true) : labelOptions;
    }

    /**
     * The selected state, text color resource and text style all follow one flag, so a selected
     * option always differs from the others in all three at once.
     */
    public final void styleSizeOption(TextView textView, boolean selected) {
        textView.setSelected(selected);
        textView.setTextColor(ContextCompat.getColor(this, selected ? 2131034886 : 2131034913));
        textView.setTypeface(null, selected ? 1 : 0);
    }

    /**
     * Finds the first loaded product whose code matches the scanned text and raises its quantity;
     * otherwise it can signal an error. The search covers products only, not extraProducts, so
     * items only in the extra list are never matched here. The keyboard is hidden on every path,
     * including a silent miss.
     */
    public final void onBarcodeScanned(String str, boolean playSound, boolean showError) {
        // The first match wins; later products with the same code are never reached.
        Iterator iterator = getViewModel().products.iterator();
        Product find = null;
        while (iterator.hasNext()) {
            Product product = (Product) iterator.next();
            String code = product.getCode();
            // Matching trims the input and ignores case, so " abc123 " matches a product coded
            // "ABC123"; products with a null code never match.
            if (code != null && code.equalsIgnoreCase(StringsKt.trim(str).toString())) {
                find = product;
                break;
            }
        }
        // With no match and showError false, nothing changes except the keyboard being hidden
        // below.
        if (find != null) {
            // The beep plays only when the caller asks for it and the shared sound has finished
            // loading, at volume 0.9 on both channels, priority 1, no loop and normal rate.
            if (playSound) {
                SoundPool soundPool = BitmapUtils.soundPool;
                if (soundPool != null && BitmapUtils.soundLoaded) {
                    soundPool.play(BitmapUtils.soundId, 0.9F, 0.9F, 1, 0, 1.0F);
                }
            }
            // Increments the quantity of the matched product object; the change presumably reaches
            // the screen through the view model's observed fields.
            getViewModel().increment(find);
            PrintBarcodeBinding printBarcodeBinding = this.binding;
            if (printBarcodeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            // The query is cleared after a hit so the next scan starts from an empty field;
            // getText can be null, hence the check.
            Editable text = printBarcodeBinding.searchInput.getText();
            if (text != null) {
                text.clear();
            }
        } else if (showError) {
            // The ToneGenerator is created lazily and kept in a shared static for reuse. A
            // RuntimeException from creating it or playing the tone is swallowed, so a missing
            // audio device does not stop the toast below.
            try {
                ToneGenerator toneGenerator = BitmapUtils.toneGenerator;
                if (toneGenerator == null) {
                    // Created with volume 80; the stream type value is passed unchanged.
                    toneGenerator = new ToneGenerator(5, 80);
                    BitmapUtils.toneGenerator = toneGenerator;
                }
                // Plays the tone for 220 ms.
                toneGenerator.startTone(26, 220);
            } catch (RuntimeException unused) {
            }
            Handler handler = ActivityTracker.handler;
            // The message is formatted with the raw input, untrimmed, so the user sees exactly
            // what was scanned or typed.
            String string = getString(2131886457, str);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ActivityTracker.showToastText(this, string, false);
            PrintBarcodeBinding printBarcodeBinding2 = this.binding;
            if (printBarcodeBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            }
            Editable text2 = printBarcodeBinding2.searchInput.getText();
            if (text2 != null) {
                text2.clear();
            }
        }
        // Runs after both the hit and the miss paths.
        PrintBarcodeBinding printBarcodeBinding3 = this.binding;
        if (printBarcodeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("b");
            throw null;
        }
        // Hides the keyboard tied to the search field even when the field was not cleared.
        ViewUtils.hideKeyboard(printBarcodeBinding3.searchInput);
    }
}
