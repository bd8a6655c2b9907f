/*
 * Edits the input field of an ActivityInvoiceBinding. Mode 0 deletes one character from the end,
 * any other mode clears the text, and both return Unit.INSTANCE.
 */
package app.pos.listeners;

import android.text.Editable;

import com.teldalin.pos.ui.pos.PosActivity;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function0;

import databinding.ActivityInvoiceBinding;

import kotlin.Unit;

public final class PosClearInputAction
        implements Function0 {

    public final int mode;
    public final ActivityInvoiceBinding view;

    public PosClearInputAction(ActivityInvoiceBinding view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        final Object unit = Unit.INSTANCE;
        final ActivityInvoiceBinding binding = this.view;

        switch (this.mode) {
            case 0:
                // Removes the last character
                int initialState = PosActivity.INITIAL_STATE;
                final Editable text = ((TextInputEditText) binding.input).getText();
                // A null or empty text is left unchanged. Otherwise the range from length - 1 to
                // length is removed, so 12.5 becomes 12. with the point kept.
                if (text != null && text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                }
                break;

            default:
                initialState = PosActivity.INITIAL_STATE;
                final Editable fullText = ((TextInputEditText) binding.input).getText();
                // Clearing needs only a non-null Editable; an empty one stays empty.
                if (fullText != null) {
                    fullText.clear();
                }
        }

        return unit;
    }
}
