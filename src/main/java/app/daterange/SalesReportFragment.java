/*
 * Shows a sales report screen. It inflates and binds the layout, hooks the period chips, the date
 * range button and pull-to-refresh to callbacks, and observes the view model's period, end date,
 * loading, error, totals, chart-bar and top-product holders for as long as the view lives. The view
 * model is built lazily on the first getViewModel call and outlives each view, so onViewCreated
 * uses its initialized flag to start the first TODAY selection only once. The binding exists only
 * between onCreateView and onDestroyView; outside that window its checkNotNull guards throw.
 */
package app.daterange;

import androidx.lifecycle.ViewModelLazy;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.refresh.RefreshListener;

import app.databinding.SalesReportBinding;

import app.barcode.print.ObserverAdapter;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import report.encoders.BitmapUtils;

import android.view.LayoutInflater;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldalin.pos.ui.reports.BarChartView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import dialogs.UpdateDialogs;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class SalesReportFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     * Every access in onViewCreated goes through checkNotNull, which throws if the view is gone.
     */
    public SalesReportBinding binding;

    /**
     * Holds the lazily built view model; nothing is created until getValue is first reached
     * through getViewModel.
     */
    public final ViewModelLazy viewModel;

    /**
     * A single owner lookup is wrapped in a Lazy with LazyThreadSafetyMode.NONE, so it is computed
     * at most once but without locking. The store, extras and factory producers all read that same
     * Lazy, so they see one owner.
     */
    public SalesReportFragment() {
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SalesReportViewModel.class);
        ViewModelSupplier storeProducer = new ViewModelSupplier(ownerLazy, 0);
        ViewModelSupplier extrasProducer = new ViewModelSupplier(ownerLazy, 1);
        Function0 factoryProducer = this::getDefaultViewModelProviderFactory;
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * The first call creates the view model and every later call returns the same instance.
     * onViewCreated calls it once per observer without extra cost.
     */
    public final SalesReportViewModel getViewModel() {
        return (SalesReportViewModel) viewModel.getValue();
    }

    /**
     * The colour is resolved against requireContext, so this throws if the fragment is not
     * attached. The selected flag picks one of two colour resources.
     */
    public final void updateChipState(TextView chip, boolean selected) {
        chip.setSelected(selected);
        chip.setTextColor(ContextCompat.getColor(requireContext(), selected ? 2131034920 : 2131034913));
    }

    /**
     * Multiplies by display density and truncates toward zero. For example, 3 dp at density 1.5
     * gives 4.5, returned as 4, and 8 dp at 2.75 gives exactly 22.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Inflates the layout without attaching it to container, then looks up each child the binding
     * needs in a fixed order. Before each lookup its id is stored in i. When a lookup returns
     * null, the nested checks fall through and the thrown NullPointerException names that first
     * missing id. Only when all seventeen views exist is the binding built and the root returned,
     * and the root must be a LinearLayout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131492925, container, false);
        int i = 2131296356;
        TextView textView = (TextView) BitmapUtils.findChildViewById(inflate, 2131296356);
        if (textView != null) {
            i = 2131296406;
            BarChartView barChartView = (BarChartView) BitmapUtils.findChildViewById(inflate, 2131296406);
            if (barChartView != null) {
                i = 2131296407;
                TextView textView2 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296407);
                if (textView2 != null) {
                    i = 2131296437;
                    TextView textView3 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296437);
                    if (textView3 != null) {
                        i = 2131296504;
                        TextView textView4 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296504);
                        if (textView4 != null) {
                            i = 2131296671;
                            TextView textView5 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296671);
                            if (textView5 != null) {
                                i = 2131296715;
                                TextView textView6 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296715);
                                if (textView6 != null) {
                                    i = 2131296716;
                                    TextView textView7 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296716);
                                    if (textView7 != null) {
                                        i = 2131296717;
                                        TextView textView8 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296717);
                                        if (textView8 != null) {
                                            i = 2131296718;
                                            TextView textView9 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296718);
                                            if (textView9 != null) {
                                                i = 2131296754;
                                                ProgressBar progressBar = (ProgressBar) BitmapUtils.findChildViewById(inflate, 2131296754);
                                                if (progressBar != null) {
                                                    i = 2131296763;
                                                    TextView textView10 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296763);
                                                    if (textView10 != null) {
                                                        i = 2131296769;
                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) BitmapUtils.findChildViewById(inflate, 2131296769);
                                                        if (swipeRefreshLayout != null) {
                                                            i = 2131296778;
                                                            TextView textView11 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296778);
                                                            if (textView11 != null) {
                                                                i = 2131296789;
                                                                TextView textView12 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296789);
                                                                if (textView12 != null) {
                                                                    i = 2131296918;
                                                                    TextView textView13 = (TextView) BitmapUtils.findChildViewById(inflate, 2131296918);
                                                                    if (textView13 != null) {
                                                                        i = 2131296919;
                                                                        LinearLayout linearLayout = (LinearLayout) BitmapUtils.findChildViewById(inflate, 2131296919);
                                                                        if (linearLayout != null) {
                                                                            LinearLayout root = (LinearLayout) inflate;
                                                                            this.binding = new SalesReportBinding(root, textView, barChartView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, progressBar, textView10, swipeRefreshLayout, textView11, textView12, textView13, linearLayout);
                                                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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
            }
        }
        // Reached only when a lookup failed; i still holds the id of that view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Needs the binding that onCreateView set. Chip taps are throttled at 150 ms and the date
     * range button at 700 ms. Every observer is tied to the view lifecycle owner rather than the
     * fragment, which matches the binding's lifetime, and a new set is registered for each new
     * view.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SalesReportBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        UpdateDialogs.setThrottledClickListener(binding.todayChip, 150L, new PickerCallback(this, 0));
        SalesReportBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        UpdateDialogs.setThrottledClickListener(binding2.weekChip, 150L, new PickerCallback(this, 4));
        SalesReportBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        UpdateDialogs.setThrottledClickListener(binding3.monthChip, 150L, new PickerCallback(this, 5));
        SalesReportBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        UpdateDialogs.setThrottledClickListener(binding4.dateRangeButton, 700L, new PickerCallback(this, 6));
        SalesReportBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        binding5.swipeRefresh.setColorSchemeResources(new int[]{2131034885});
        SalesReportBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        binding6.swipeRefresh.setOnRefreshListener(new RefreshListener(8, this));
        SalesReportViewModel viewModel = getViewModel();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        PickerCallback function1 = new PickerCallback(this, 7);
        ObserverAdapter emit = new ObserverAdapter(function1, 3);
        viewModel.period.observe(viewLifecycleOwner, emit);
        SalesReportViewModel viewModel2 = getViewModel();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        PickerCallback function12 = new PickerCallback(this, 8);
        ObserverAdapter emit2 = new ObserverAdapter(function12, 3);
        viewModel2.endDate.observe(viewLifecycleOwner2, emit2);
        SalesReportViewModel viewModel3 = getViewModel();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        PickerCallback function13 = new PickerCallback(this, 9);
        ObserverAdapter emit3 = new ObserverAdapter(function13, 3);
        viewModel3.loading.observe(viewLifecycleOwner3, emit3);
        SalesReportViewModel viewModel4 = getViewModel();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        PickerCallback function14 = new PickerCallback(this, 10);
        ObserverAdapter emit4 = new ObserverAdapter(function14, 3);
        viewModel4.error.observe(viewLifecycleOwner4, emit4);
        SalesReportViewModel viewModel5 = getViewModel();
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        PickerCallback function15 = new PickerCallback(this, 11);
        ObserverAdapter emit5 = new ObserverAdapter(function15, 3);
        viewModel5.totals.observe(viewLifecycleOwner5, emit5);
        SalesReportViewModel viewModel6 = getViewModel();
        LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
        PickerCallback function16 = new PickerCallback(this, 1);
        ObserverAdapter emit6 = new ObserverAdapter(function16, 3);
        viewModel6.chartBars.observe(viewLifecycleOwner6, emit6);
        SalesReportViewModel viewModel7 = getViewModel();
        LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
        PickerCallback function17 = new PickerCallback(this, 2);
        ObserverAdapter emit7 = new ObserverAdapter(function17, 3);
        viewModel7.topProducts.observe(viewLifecycleOwner7, emit7);
        SalesReportViewModel viewModel8 = getViewModel();
        // The connection-error text is read from resources on every view creation and handed over before the
        // initialized check. It is therefore refreshed even when the view model already exists,
        // and it is in place before the first selectPeriod call.
        String connectionError = getString(2131886196);
        Intrinsics.checkNotNullExpressionValue(connectionError, "getString(...)");
        viewModel8.connectionError = connectionError;
        // The view model survives view recreation, so only the first view reaches
        // selectPeriod(TODAY), which also starts a load through loadData. Later views keep the
        // period the user picked.
        if (viewModel8.initialized) {
            return;
        }
        viewModel8.initialized = true;
        viewModel8.selectPeriod(RangePreset.TODAY);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    // Turns a UTC day selection into noon of the same calendar day in the local time zone.
    public static Date utcMillisToDate(long j) {
        // Year, month and day of month (Calendar fields 1, 2 and 5) are read in UTC, so the
        // caller's calendar day is kept even where the local zone puts that instant on a
        // neighbouring day. For example, midnight UTC seen from a zone five hours behind would
        // fall on the previous evening locally.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(j);
        Calendar calendar2 = Calendar.getInstance();
        // clear() resets every field first, so minutes, seconds and milliseconds are zero and the
        // result is exactly 12:00 local time on that day.
        calendar2.clear();
        calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 12, 0);
        Date time = calendar2.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        return time;
    }
}
