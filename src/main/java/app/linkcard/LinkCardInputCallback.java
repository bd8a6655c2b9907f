/*
 * Forwards a string received through a(...) to the activity, and c() resets the view model. A null
 * string, or one for which StringsKt.isBlank returns true, is ignored. Otherwise the string is stored in
 * inputHelper, when that is present, and linkCard() runs.
 */
package app.linkcard;

import com.teldalin.pos.ui.customers.LinkCardActivity;
import kotlin.text.StringsKt;

import app.barcode.print.RowDiffCallback;

import helpers.DebounceState;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class LinkCardInputCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final LinkCardActivity activity;

    public LinkCardInputCallback(LinkCardActivity linkCardActivity) {
        this.activity = linkCardActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        String barcode = (String) obj;
        RowDiffCallback rowDiffCallback = LinkCardActivity.FACTORY;
        if (barcode == null || StringsKt.isBlank(barcode)) {
            return;
        }
        LinkCardActivity linkCardActivity = this.activity;
        // While cardBinding is null the value is dropped entirely: it is neither stored nor
        // linked.
        if (linkCardActivity.cardBinding != null) {
            DebounceState debounceState = linkCardActivity.inputHelper;
            if (debounceState != null) {
                debounceState.setValue(barcode);
            }
            linkCardActivity.linkCard();
        }
    }

    @Override
    public void onRefresh() {
        RowDiffCallback rowDiffCallback = LinkCardActivity.FACTORY;
        this.activity.getViewModel().reset();
    }
}
