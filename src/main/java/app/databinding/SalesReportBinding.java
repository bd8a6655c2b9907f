/*
 * View binding of the sales report (layout fragment_reports). The fragment wires the preset chips
 * as todayChip, weekChip, monthChip and dateRangeButton; PickerCallback styles the same views as
 * presetToday, presetWeek, presetMonth and presetCustom.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldalin.pos.ui.reports.BarChartView;

public final class SalesReportBinding {
    public final LinearLayout root;
    public final TextView averageText;
    public final BarChartView chart;
    public final TextView hintText;
    public final TextView countText;
    public final TextView errorText;
    public final TextView netText;
    public final TextView presetCustom;
    public final TextView presetMonth;
    public final TextView presetToday;
    public final TextView presetWeek;
    public final TextView dateRangeButton;
    public final TextView monthChip;
    public final TextView todayChip;
    public final TextView weekChip;
    /** Shown while the first figures of a range load. */
    public final ProgressBar loadingProgress;
    public final TextView rangeText;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView returnsText;
    public final TextView salesText;
    /** Shown when the range has no top products. */
    public final TextView emptyView;
    /** The top-product rows. */
    public final LinearLayout rows;

    public SalesReportBinding(LinearLayout root, TextView averageText, BarChartView chart, TextView hintText,
            TextView countText, TextView errorText, TextView netText, TextView presetCustom, TextView presetMonth,
            TextView presetToday, TextView presetWeek, ProgressBar progress, TextView rangeText,
            SwipeRefreshLayout swipeRefresh, TextView returnsText, TextView salesText, TextView emptyView,
            LinearLayout rows) {
        this.root = root;
        this.averageText = averageText;
        this.chart = chart;
        this.hintText = hintText;
        this.countText = countText;
        this.errorText = errorText;
        this.netText = netText;
        this.presetCustom = this.dateRangeButton = presetCustom;
        this.presetMonth = this.monthChip = presetMonth;
        this.presetToday = this.todayChip = presetToday;
        this.presetWeek = this.weekChip = presetWeek;
        this.loadingProgress = progress;
        this.rangeText = rangeText;
        this.swipeRefresh = swipeRefresh;
        this.returnsText = returnsText;
        this.salesText = salesText;
        this.emptyView = emptyView;
        this.rows = rows;
    }
}
