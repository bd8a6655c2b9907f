/*
 * Reacts to text edits in one of three ways chosen by kind. Kind 0 writes the trimmed text into
 * the print screen's search state and calls search. Kind 1 does the same for the point-of-sale
 * product filter. Any other kind drives a debounce on a shared DebounceState. For the debounce,
 * beforeTextChanged records when an insert into empty text started and whether it was a burst,
 * onTextChanged stamps each change, and afterTextChanged reschedules the delayed callback.
 */
package app.barcode.print;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import app.pos.listeners.PosViewModel;
import app.text.StringUtils;
import helpers.DebounceState;

import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;
import com.teldalin.pos.ui.pos.PosActivity;

public final class QueryTextWatcher implements TextWatcher {

    public final int kind;
    /**
     * Cast on every callback to the type kind implies: PrintBarcodeActivity, PosActivity or
     * DebounceState.
     */
    public final Object target;

    public QueryTextWatcher(int kind, Object o) {
        this.kind = kind;
        this.target = o;
    }

    private void skipChangeA(int start, int before, int count, CharSequence text) {
    }

    private void skipChangeB(int start, int count, int after, CharSequence text) {
    }

    private void skipChangeC(int start, int before, int count, CharSequence text) {
    }

    private void skipChangeD(int start, int count, int after, CharSequence text) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        final Editable text = editable;
        switch (kind) {
            case 0: {
            int flags = PrintBarcodeActivity.DEFAULT_FLAGS;
            PrintBarcodeActivity activity = (PrintBarcodeActivity) target;
            SaleViewModel viewModel = activity.getViewModel();
            // A null Editable becomes an empty string, so the query is cleared instead of
            // throwing.
            String searchText = text != null ? text.toString() : null;
            if (searchText == null) {
                searchText = "";
            }
            viewModel.searchQuery = StringUtils.trim(searchText).toString();
            viewModel.refresh();
            return;
        }
        case 1: {
            // Unused local; the real work starts with the cast of target.
            int state = PosActivity.INITIAL_STATE;
            PosActivity activity = (PosActivity) target;
            PosViewModel viewModel = activity.getViewModel();
            String searchText = text != null ? text.toString() : null;
            if (searchText == null) {
                searchText = "";
            }
            viewModel.searchQuery = StringUtils.trim(searchText).toString();
            viewModel.filterProducts();
            return;
        }
        default: {
            DebounceState debounceState = (DebounceState) target;
            // The pending callback is removed first, so every edit restarts the 500 ms wait and
            // only the last edit before a pause fires it.
            debounceState.view.removeCallbacks(debounceState.runnable);
            // While suppressed, nothing is scheduled; deferred records that an edit was skipped.
            if (debounceState.suppressed) {
                debounceState.deferred = true;
                return;
            }
            debounceState.deferred = false;
            // Run the delayed callback once typing pauses for 500 ms.
            if (text != null
                    && text.length() != 0
                    && debounceState.listener != null) {
                debounceState.view.postDelayed(debounceState.runnable, 500L);
            }

        }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (kind) {
            case 0: {
            return;
        }
        case 1: {
            return;
        }
        default: {
            // A start is recorded only when the text is empty and characters are being inserted.
            // Pasting "12345" into an empty field gives after 5 and burst true. Typing one
            // character gives after 1 and burst false.
            if (charSequence != null && charSequence.length() != 0 || after <= 0) {
                return;
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            DebounceState debounceState = (DebounceState) target;
            debounceState.startTime = uptimeMillis;
            debounceState.burst = after >= 3;
            return;
        }

        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (kind) {
            case 0: {
            return;
        }
        case 1: {
            return;
        }
        default: {
            // Stamped for every change, deletions included.
            long uptimeMillis = SystemClock.uptimeMillis();
            ((DebounceState) target).lastChangeTime = uptimeMillis;
            return;
        }

        }
    }
}
