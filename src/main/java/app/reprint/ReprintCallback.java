/*
 * Observers that copy ReprintActivity view-model changes onto its screen, one instance per kind,
 * each holding only the activity and its kind. invoke casts its argument to the type its kind
 * expects: a List for 0, a Boolean for 1, a String for 2, an Integer for 3 and a PrinterState for
 * any other. Fitting an instance to a value of another type therefore throws ClassCastException.
 */
package app.reprint;

import android.content.pm.PackageManager;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.barcode.print.RowDiffCallback;
import util.ActivityTracker;
import app.databinding.ActivityReprintBinding;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.sales.ReprintActivity;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Observers for the state of {@link ReprintActivity}'s view model, selected by kind. */
public final class ReprintCallback implements Function1 {
    public final int kind;
    public final ReprintActivity activity;

    @Override
    public final Object invoke(Object obj) {
        int visibility = 0;
        Unit unit = Unit.INSTANCE;
        ReprintActivity reprintActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // No commit callback is passed, so updateEmptyState runs straight after submitList
                // returns rather than once the new list is applied.
                reprintActivity.adapter.submitList((List) obj, null);
                reprintActivity.updateEmptyState();
                return unit;
            }
            case 1: {
                Boolean loading = (Boolean) obj;
                RowDiffCallback rowDiffCallback = ReprintActivity.factory;
                // When loading ends, the pull-to-refresh spinner is stopped first, before the
                // progress bar's visibility is worked out.
                if (!loading) {
                    ActivityReprintBinding binding = reprintActivity.binding;
                    if (binding == null) {
                        // binding stays null until the activity sets it; reaching here earlier
                        // throws the uninitialized-property exception for b.
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
                }
                ActivityReprintBinding binding2 = reprintActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                // The progress bar only shows while loading and the pull-to-refresh spinner is not already showing.
                if (loading) {
                    ActivityReprintBinding binding3 = reprintActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    if (((SwipeRefreshLayout) binding3.swipeRefresh).isRefreshing()) {
                        visibility = 8;
                    }
                } else {
                    visibility = 8;
                }
                ((ProgressBar) binding2.progressBar).setVisibility(visibility);
                reprintActivity.updateEmptyState();
                return unit;
            }
            // Any change to this value only refreshes the empty state.
            case 2: {
                String str = (String) obj;
                RowDiffCallback rowDiffCallback = ReprintActivity.factory;
                reprintActivity.updateEmptyState();
                return unit;
            }
            case 3: {
                Integer num = (Integer) obj;
                // Every row is rebound because reprint rows work out their button state from
                // printingSaleId at bind time, a change a list diff cannot see.
                reprintActivity.adapter.notifyDataSetChanged();
                return unit;
            }
            default: {
                PrinterState printerState = (PrinterState) obj;
                RowDiffCallback rowDiffCallback = ReprintActivity.factory;
                // A null state shows nothing; it is also the value written back below.
                if (printerState != null) {
                    String string;
                    if (printerState.equals(PrinterDefaults.printFailed)) {
                        string = reprintActivity.getString(R.string.receipt_printer_missing);
                    } else if (printerState.equals(PrinterDefaults.printed)) {
                        // The message here depends on whether the package named in the call is
                        // installed: getPackageInfo throws NameNotFoundException when it is not,
                        // which leaves the default message id.
                        int messageId = R.string.receipt_printer_builtin_missing;
                        try {
                            reprintActivity.getPackageManager().getPackageInfo("woyou.aidlservice.jiuiv5", 0);
                            messageId = R.string.receipt_printer_builtin_connected;
                        } catch (PackageManager.NameNotFoundException e) {
                            // the built-in printer service is not installed
                        }
                        string = reprintActivity.getString(messageId);
                    } else {
                        // Any other state must be a PrinterFailed, whose own message is shown as
                        // it is; any other subclass throws NoWhenBranchMatchedException.
                        if (!(printerState instanceof PrinterFailed)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        string = ((PrinterFailed) printerState).message;
                    }
                    Intrinsics.checkNotNull(string);
                    ActivityTracker.showMessage(reprintActivity, string, false);
                    // Clearing the status after it is shown means the message appears once, and
                    // the null that follows is skipped by the check above.
                    reprintActivity.getViewModel().printerStatus.setValue(null);
                }
                return unit;
            }
        }
    }

    public ReprintCallback(ReprintActivity reprintActivity, int i) {
        this.kind = i;
        this.activity = reprintActivity;
    }
}
