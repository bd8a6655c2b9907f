/*
 * Drives the sales report screen. Each PickerCallback is a one-argument callback whose caseIndex,
 * fixed at construction, chooses which branch of invoke runs. Cases 0, 4 and 5 turn preset chip
 * clicks into period changes. Case 6 opens a range date picker whose confirmation returns through
 * a case 3 instance, which stores a custom range and reloads. The remaining cases each take one
 * value (chart bars, top products, preset, date, loading flag, error text, totals) and write it
 * into the owner's binding, which must still be non-null when they run.
 */
package app.daterange;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import app.catalog.ReportTotals;
import app.catalog.TopProduct;
import app.databinding.SalesReportBinding;
import app.format.CurrencyFormat;

import com.teldalin.pos.R;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.RangeDateSelector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PickerCallback implements Function1 {
    /**
     * Chooses the branch of invoke; any value outside 0 to 10 falls to the totals branch.
     */
    public final int caseIndex;
    /**
     * Fragment whose binding and view model every branch reads; the binding is asserted non-null
     * before each use, so a call after the view is gone throws NullPointerException.
     */
    public final SalesReportFragment owner;

    public PickerCallback(SalesReportFragment salesReportFragment, int i) {
        this.caseIndex = i;
        this.owner = salesReportFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SpannableStringBuilder spannableStringBuilder;
        switch (this.caseIndex) {
            case 0:
                // The clicked view is only null-checked, then the preset is selected; cases 4 and
                // 5 do the same for WEEK and MONTH.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                this.owner.getViewModel().selectPeriod(RangePreset.TODAY);
                return Unit.INSTANCE;
            case 1:
                List list = (List) obj;
                SalesReportBinding binding = this.owner.binding;
                Intrinsics.checkNotNull(binding);
                Intrinsics.checkNotNull(list);
                // The binding is asserted before the list, and a null list throws before the chart
                // changes.
                binding.chart.setBars(list);
                SalesReportBinding binding2 = this.owner.binding;
                Intrinsics.checkNotNull(binding2);
                // TODAY always keeps the has-data hint; other periods compare the number of bars
                // with the number of days in the range.
                int i = R.string.range_hint_has_data;
                if (this.owner.getViewModel().period.getValue() != RangePreset.TODAY) {
                    int size = list.size();
                    Date date = (Date) this.owner.getViewModel().startDate.getValue();
                    // One day is used when either date is missing.
                    long j = 1;
                    if (!(date == null)) {
                        Date date2 = (Date) this.owner.getViewModel().endDate.getValue();
                        if (!(date2 == null)) {
                            // Whole days between start and end, plus one so both ends count: dates
                            // six days apart give 7, and integer division drops any partial day.
                            j = ((date2.getTime() - date.getTime()) / 86400000L) + j;
                        }
                    }
                    // Fewer bars than days, for example 5 bars over 7 days, picks the sparse hint;
                    // as many or more picks the daily hint.
                    i = size < ((int) j) ? R.string.range_hint_sparse : R.string.range_hint_daily;
                }
                binding2.hintText.setText(i);
                return Unit.INSTANCE;
            case 2:
                list = (List) obj;
                Intrinsics.checkNotNull(list);
                SalesReportBinding binding3 = this.owner.binding;
                Intrinsics.checkNotNull(binding3);
                // Rows from the previous list are cleared so repeated emissions don't stack.
                binding3.rows.removeAllViews();
                SalesReportBinding binding4 = this.owner.binding;
                Intrinsics.checkNotNull(binding4);
                // The empty view shows only for an empty list.
                binding4.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                Context requireContext = this.owner.requireContext();
                Iterator iterator = CollectionsKt.take(list, 5).iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Rank starts at 1, so the first item's badge reads "1".
                    int position = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    TopProduct topProduct = (TopProduct) next;
                    LinearLayout linearLayout = new LinearLayout(requireContext);
                    // Horizontal row (orientation 0) with children centred vertically (gravity 16)
                    // and 8 dp of padding above and below.
                    linearLayout.setOrientation(0);
                    linearLayout.setGravity(16);
                    linearLayout.setPadding(0, this.owner.dpToPx(8), 0, this.owner.dpToPx(8));
                    // Rank badge: centred (gravity 17), bold (style 1) text on a circular
                    // background, 24 by 24 dp, with a 12 dp margin before the next column.
                    TextView textView = new TextView(requireContext);
                    textView.setText(String.valueOf(position));
                    textView.setGravity(17);
                    textView.setTextColor(ContextCompat.getColor(requireContext, R.color.on_success_container));
                    textView.setBackgroundResource(R.drawable.bg_circle_progress);
                    textView.setTextSize(12.0f);
                    textView.setTypeface(textView.getTypeface(), 1);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.owner.dpToPx(24), this.owner.dpToPx(24));
                    layoutParams.setMarginEnd(this.owner.dpToPx(12));
                    linearLayout.addView(textView, layoutParams);
                    LinearLayout linearLayout2 = new LinearLayout(requireContext);
                    // Vertical column (orientation 1) holding the product name and its quantity
                    // line.
                    linearLayout2.setOrientation(1);
                    TextView textView2 = new TextView(requireContext);
                    textView2.setText(topProduct.name);
                    textView2.setTextColor(ContextCompat.getColor(requireContext, R.color.on_surface));
                    textView2.setTextSize(15.0f);
                    textView2.setMaxLines(1);
                    // Alignment 5 is view-start, so the text follows the layout direction.
                    textView2.setTextAlignment(5);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    linearLayout2.addView(textView2, new LinearLayout.LayoutParams(-1, -2));
                    TextView textView3 = new TextView(requireContext);
                    // The int cast drops any fraction of the quantity, so 2.75 shows as 2; the
                    // unit is the second format argument.
                    textView3.setText(this.owner.getResources().getString(R.string.top_sub, new Object[]{String.valueOf((int) topProduct.quantity), topProduct.unit}));
                    textView3.setTextColor(ContextCompat.getColor(requireContext, R.color.on_surface_muted));
                    textView3.setTextSize(12.0f);
                    textView3.setTextAlignment(5);
                    linearLayout2.addView(textView3, new LinearLayout.LayoutParams(-1, -2));
                    // Zero width with weight 1 lets the column fill the space between the badge
                    // and the amount.
                    linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    TextView textView4 = new TextView(requireContext);
                    // Total for the row, in bold, with 12 dp of padding on the start side.
                    textView4.setText(CurrencyFormat.format(topProduct.total));
                    textView4.setTextColor(ContextCompat.getColor(requireContext, R.color.on_surface));
                    textView4.setTextSize(15.0f);
                    textView4.setTypeface(textView4.getTypeface(), 1);
                    textView4.setPaddingRelative(this.owner.dpToPx(12), 0, 0, 0);
                    linearLayout.addView(textView4);
                    SalesReportBinding binding5 = this.owner.binding;
                    Intrinsics.checkNotNull(binding5);
                    // Rows are appended in iteration order, so they appear by rank.
                    binding5.rows.addView(linearLayout);
                    index = position;
                }
                return Unit.INSTANCE;
            case 3:
                // Positive-button result from the picker opened in case 6: start and end
                // selections in milliseconds.
                Pair selectionPair = (Pair) obj;
                Long l = (Long) selectionPair.first;
                // With no start selected, nothing changes and nothing reloads.
                if (l != null) {
                    long longValue = l.longValue();
                    Long l2 = (Long) selectionPair.second;
                    // A missing end makes a one-day range on the start day.
                    long longValue2 = l2 != null ? l2.longValue() : longValue;
                    SalesReportViewModel viewModel = this.owner.getViewModel();
                    Date rangeStart = SalesReportFragment.utcMillisToDate(longValue);
                    Date rangeEnd = SalesReportFragment.utcMillisToDate(longValue2);
                    // Period and both dates are stored before load is called, so the reload starts
                    // only after the whole custom range is set.
                    viewModel.period.setValue(RangePreset.CUSTOM);
                    viewModel.startDate.setValue(rangeStart);
                    viewModel.endDate.setValue(rangeEnd);
                    viewModel.loadData();
                }
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                this.owner.getViewModel().selectPeriod(RangePreset.WEEK);
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                this.owner.getViewModel().selectPeriod(RangePreset.MONTH);
                return Unit.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                SalesReportFragment salesReportFragment = this.owner;
                // A new selector is made on each click, so no earlier range is preselected.
                RangeDateSelector rangeDateSelector = new RangeDateSelector();
                CalendarConstraints constraints = new CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).setOpenAt(MaterialDatePicker.todayInUtcMilliseconds()).build();
                // Arguments are packed under the keys the picker reads; only the selector, the
                // constraints and the title resource carry values, and the rest are zero or null.
                MaterialDatePicker picker = new MaterialDatePicker<>();
                Bundle bundle = new Bundle();
                bundle.putInt("OVERRIDE_THEME_RES_ID", 0);
                bundle.putParcelable("DATE_SELECTOR_KEY", rangeDateSelector);
                bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
                bundle.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
                bundle.putInt("TITLE_TEXT_RES_ID_KEY", R.string.range_dlg_title);
                bundle.putCharSequence("TITLE_TEXT_KEY", null);
                bundle.putInt("INPUT_MODE_KEY", 0);
                bundle.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null);
                bundle.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
                bundle.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
                bundle.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                bundle.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
                bundle.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
                bundle.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
                picker.setArguments(bundle);
                // Confirmation comes back through a case 3 callback bound to the same fragment.
                picker.addOnPositiveButtonClickListener(new RangeListener(new PickerCallback(salesReportFragment, 3)));
                // The child fragment manager ties the dialog to this fragment's lifecycle.
                FragmentManager fragmentManager = salesReportFragment.getChildFragmentManager();
                // Shows the picker as a dialog tagged "range".
                picker.show(fragmentManager, "range");
                return Unit.INSTANCE;
            case 7:
                // Highlights exactly the chip that matches the emitted preset and clears the other
                // three; a null preset highlights none.
                RangePreset rangePreset = (RangePreset) obj;
                SalesReportBinding binding6 = this.owner.binding;
                Intrinsics.checkNotNull(binding6);
                TextView textView5 = binding6.presetToday;
                Intrinsics.checkNotNullExpressionValue(textView5, "pToday");
                this.owner.updateChipState(textView5, rangePreset == RangePreset.TODAY);
                SalesReportBinding binding7 = this.owner.binding;
                Intrinsics.checkNotNull(binding7);
                TextView textView6 = binding7.presetWeek;
                Intrinsics.checkNotNullExpressionValue(textView6, "pWeek");
                this.owner.updateChipState(textView6, rangePreset == RangePreset.WEEK);
                SalesReportBinding binding8 = this.owner.binding;
                Intrinsics.checkNotNull(binding8);
                TextView textView7 = binding8.presetMonth;
                Intrinsics.checkNotNullExpressionValue(textView7, "pMonth");
                this.owner.updateChipState(textView7, rangePreset == RangePreset.MONTH);
                SalesReportBinding binding9 = this.owner.binding;
                Intrinsics.checkNotNull(binding9);
                TextView textView8 = binding9.presetCustom;
                Intrinsics.checkNotNullExpressionValue(textView8, "pCustom");
                this.owner.updateChipState(textView8, rangePreset == RangePreset.CUSTOM);
                return Unit.INSTANCE;
            case 8:
                // The emitted date is unused: the text is rebuilt from the view model's start and
                // end, and left unchanged if either is null.
                Date date3 = (Date) obj;
                Date date4 = (Date) this.owner.getViewModel().startDate.getValue();
                if (!(date4 == null)) {
                    Date date5 = (Date) this.owner.getViewModel().endDate.getValue();
                    if (!(date5 == null)) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("d MMM", Locale.getDefault());
                        // Days are compared through their formatted text, not their times. A range
                        // within one day shows one full date; otherwise the text is the start
                        // without its year, an en dash, then the end with its year.
                        String format = !Intrinsics.areEqual(simpleDateFormat.format(date4), simpleDateFormat.format(date5)) ? simpleDateFormat2.format(date4) + " – " + simpleDateFormat.format(date5) : simpleDateFormat.format(date5);
                        SalesReportBinding binding10 = this.owner.binding;
                        Intrinsics.checkNotNull(binding10);
                        binding10.rangeText.setText(format);
                    }
                }
                return Unit.INSTANCE;
            case 9:
                Boolean bool = (Boolean) obj;
                // No totals yet: show the loading view instead of the refresh spinner.
                boolean z = this.owner.getViewModel().totals.getValue() == null;
                SalesReportBinding binding11 = this.owner.binding;
                Intrinsics.checkNotNull(binding11);
                // Loading with no totals shows the progress bar and no spinner; loading with totals
                // shows the spinner and no progress bar; when not loading, both are off.
                binding11.loadingProgress.setVisibility(bool.booleanValue() && z ? View.VISIBLE : View.GONE);
                SalesReportBinding binding12 = this.owner.binding;
                Intrinsics.checkNotNull(binding12);
                binding12.swipeRefresh.setRefreshing(bool.booleanValue() && !z);
                return Unit.INSTANCE;
            case 10:
                String str = (String) obj;
                SalesReportBinding binding13 = this.owner.binding;
                Intrinsics.checkNotNull(binding13);
                // Any non-null message shows the error text, even an empty one; null hides it.
                binding13.errorText.setVisibility(str != null ? View.VISIBLE : View.GONE);
                SalesReportBinding binding14 = this.owner.binding;
                Intrinsics.checkNotNull(binding14);
                binding14.errorText.setText(str);
                return Unit.INSTANCE;
            default:
                // Also reached by any caseIndex above 10; null totals leave the previous figures
                // on screen.
                ReportTotals reportTotals = (ReportTotals) obj;
                if (reportTotals != null) {
                    SalesReportBinding binding15 = this.owner.binding;
                    Intrinsics.checkNotNull(binding15);
                    double sales = reportTotals.sales;
                    double returns = reportTotals.returns;
                    // Net is sales minus returns: sales 100 and returns 20 show 80.
                    binding15.netText.setText(CurrencyFormat.format(sales - returns));
                    SalesReportBinding binding16 = this.owner.binding;
                    Intrinsics.checkNotNull(binding16);
                    binding16.salesText.setText(CurrencyFormat.format(sales));
                    SalesReportBinding binding17 = this.owner.binding;
                    Intrinsics.checkNotNull(binding17);
                    // Returns appear as a positive amount behind a minus sign.
                    spannableStringBuilder = new SpannableStringBuilder("− ").append(CurrencyFormat.format(returns));
                    binding17.returnsText.setText(spannableStringBuilder);
                    SalesReportBinding binding18 = this.owner.binding;
                    Intrinsics.checkNotNull(binding18);
                    int count = reportTotals.count;
                    binding18.countText.setText(String.valueOf(count));
                    SalesReportBinding binding19 = this.owner.binding;
                    Intrinsics.checkNotNull(binding19);
                    // Average per counted sale, or 0 when count is 0 so no NaN or infinity
                    // appears: sales 100 over a count of 4 gives 25.
                    binding19.averageText.setText(CurrencyFormat.format(count > 0 ? sales / ((double) count) : 0.0d));
                }
                return Unit.INSTANCE;
        }
    }
}
