/*
 * Runnable whose constructor kind picks the work. Kind 0 calls linkItem.e(), and any other kind
 * turns the search field text into the view model query. The query is only replaced, and
 * viewModel.reset() only called, when the new text differs from viewModel.query by J4.k_2.a.
 */
package app.linkcard;

import android.text.Editable;
import kotlin.text.StringsKt;

import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.google.android.material.textfield.TextInputEditText;

import databinding.LinkCardBinding;

import app.barcode.print.RowDiffCallback;

public final class LinkCardTask implements Runnable {

    // 0 refreshes the link item, any other value applies the search input as query
    public final int kind;
    public final LinkCardActivity activity;

    public LinkCardTask(LinkCardActivity linkCardActivity, int kind) {
        this.kind = kind;
        this.activity = linkCardActivity;
    }

    @Override
    public final void run() {
        LinkCardActivity linkCardActivity = this.activity;
        switch (this.kind) {
            case 0:
                linkCardActivity.linkItem.notifyDataSetChanged();
                break;
            default:
                RowDiffCallback rowDiffCallback = LinkCardActivity.FACTORY;
                LinkCardViewModel viewModel = linkCardActivity.getViewModel();
                LinkCardBinding activityLinkCardBinding = linkCardActivity.binding;
                // A null binding calls J4.k_2.h with "b" and then throws, so the field is never
                // read without a binding.
                if (activityLinkCardBinding == null) {
                    J4.k_2.h("b");
                    throw null;
                }
                Editable text = ((TextInputEditText) activityLinkCardBinding.searchInput).getText();
                // Null text becomes "" before StringsKt.trim, so trim always receives a string.
                String input = text != null ? text.toString() : null;
                String query = StringsKt.trim(input == null ? "" : input).toString();
                // For example, if the query is already "abc" and the field still reads "abc",
                // nothing changes and no reset happens.
                if (!J4.k_2.a(query, viewModel.query)) {
                    viewModel.query = query;
                    viewModel.reset();
                    break;
                }
                break;
        }
    }
}
