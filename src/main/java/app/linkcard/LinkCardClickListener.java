/*
 * Dispatches a click to the LinkCardActivity given at construction, with the action fixed by the
 * constructor kind. Kind 0 calls finish() and every other kind calls linkCard(), so one class
 * serves both actions.
 */
package app.linkcard;

import android.view.View;

import com.teldalin.pos.ui.customers.LinkCardActivity;

import app.barcode.print.RowDiffCallback;

public final class LinkCardClickListener implements View.OnClickListener {

    // 0 closes the screen, any other value links the card
    public final int kind;
    public final LinkCardActivity activity;

    public LinkCardClickListener(LinkCardActivity linkCardActivity, int kind) {
        this.kind = kind;
        this.activity = linkCardActivity;
    }

    @Override
    public final void onClick(View view) {
        LinkCardActivity linkCardActivity = this.activity;
        // Any nonzero kind falls to the default branch, not only 1.
        switch (this.kind) {
            case 0:
                RowDiffCallback rowDiffCallback = LinkCardActivity.FACTORY;
                linkCardActivity.finish();
                break;
            default:
                RowDiffCallback rowDiffCallback2 = LinkCardActivity.FACTORY;
                linkCardActivity.linkCard();
                break;
        }
    }
}
