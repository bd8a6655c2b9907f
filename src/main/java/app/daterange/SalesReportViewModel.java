/*
 * Keeps the sales report state, turns a chosen range preset into start and end dates, and launches
 * one load coroutine per request. selectPeriod has to run before loadData does anything, because
 * loadData stops while startDate or endDate gives null.
 */
package app.daterange;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModelKt;

import java.util.Calendar;
import java.util.Date;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;


public final class SalesReportViewModel extends AndroidViewModel {
    public Job loadJob;
    /**
     * Set by the fragment so the first TODAY selection happens once per view model, not once per
     * view.
     */
    public boolean initialized;
    public final C_2 period = new C_2(RangePreset.TODAY);
    public final C_2 startDate = new C_2();
    public final C_2 endDate = new C_2();
    public final C_2 totals = new C_2(null);
    public final C_2 chartBars = new C_2(CollectionsKt.emptyList());
    public final C_2 topProducts = new C_2(CollectionsKt.emptyList());
    public final C_2 loading = new C_2(Boolean.FALSE);
    public final C_2 error = new C_2(null);
    public String connectionError = "";

    public SalesReportViewModel(Application application) {
        super(application);
    }

    /**
     * Both calendars start at the current moment. Ordinal 1 moves the start back 6 days and
     * ordinal 2 back 29, giving 7 and 30 calendar days counted inclusively. Any other preset
     * leaves start equal to end, and the time of day is kept, not truncated to midnight.
     */
    public final void selectPeriod(RangePreset preset) {
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = (Calendar) calendar.clone();
        int ordinal = preset.ordinal();
        if (ordinal != 1) {
            if (ordinal == 2) {
                calendar2.add(Calendar.DAY_OF_YEAR, -29);
            }
        } else {
            calendar2.add(Calendar.DAY_OF_YEAR, -6);
        }
        Date time = calendar2.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        Date time2 = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time2, "getTime(...)");
        period.f(preset);
        startDate.f(time);
        endDate.f(time2);
        loadData();
    }

    /**
     * Cancels the previous job and stores the new one so the next call can cancel it. Loading is
     * flagged and the error cleared before launching.
     */
    public final void loadData() {
        Date date = (Date) startDate.d();
        if (date == null) {
            return;
        }
        Date date2 = (Date) endDate.d();
        if (date2 == null) {
            return;
        }
        Job job = loadJob;
        if (job != null) {
            job.cancel(null);
        }
        loading.f(Boolean.TRUE);
        error.f(null);
        // For today the chart still covers the last seven days up to the end date.
        Date chartStart;
        if (period.d() == RangePreset.TODAY) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date2);
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            chartStart = calendar.getTime();
        } else {
            chartStart = date;
        }
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSalesCoroutine(this, date, date2, chartStart, null));
    }
}
