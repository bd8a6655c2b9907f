package keypad;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;

import databinding.ActivityInvoiceBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A digit key of the card dialog's access-code keypad: appends its digit to the code. The kind is
 * the number the code passes (3) and selects nothing.
 */
public final class ViewAction implements Function1<String, Unit> {
    public final ActivityInvoiceBinding binding;

    public ViewAction(int kind, ActivityInvoiceBinding binding) {
        this.binding = binding;
    }

    @Override
    public Unit invoke(String digit) {
        Editable text = ((TextInputEditText) binding.input).getText();
        if (text != null) {
            text.append(digit);
        }
        return Unit.INSTANCE;
    }
}
