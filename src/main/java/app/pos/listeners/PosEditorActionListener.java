/*
 * Runs checkout on the POS activity when the bound input's keyboard action submits.
 */
package app.pos.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.teldalin.pos.ui.pos.PosActivity;

import databinding.ActivityInvoiceBinding;

public final class PosEditorActionListener
        implements TextView.OnEditorActionListener {

    public final PosActivity activity;
    public final ActivityInvoiceBinding input;

    public PosEditorActionListener(PosActivity act, ActivityInvoiceBinding input) {
        this.activity = act;
        this.input = input;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int initialState = PosActivity.INITIAL_STATE;
        // Accepts the "go" and "done" actions or an Enter key press
        if (actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE
                && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN)) {
            return false;
        }
        this.activity.checkout(this.input);
        return true;
    }
}
