/*
 * Runs the same checkout as PosEditorActionListener when a view is clicked, passing the same
 * binding, so a button click and a keyboard submit take one path.
 */
package app.pos.listeners;

import android.view.View;

import com.teldalin.pos.ui.pos.PosActivity;

import databinding.ActivityInvoiceBinding;

public final class PosSubmitClickListener
        implements View.OnClickListener {

    public final PosActivity activity;
    public final ActivityInvoiceBinding input;

    public PosSubmitClickListener(PosActivity act, ActivityInvoiceBinding input) {
        this.activity = act;
        this.input = input;
    }

    @Override
    public final void onClick(View view) {
        int initialState = PosActivity.INITIAL_STATE;
        this.activity.checkout(this.input);
    }
}
