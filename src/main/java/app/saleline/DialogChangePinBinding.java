/*
 * Inflates the change-PIN dialog's layout and looks up the three PIN fields once, each as an input
 * and its surrounding layout, so callers can reach them as fields.
 */
package app.saleline;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teldalin.pos.R;

/** View binding of the change-PIN dialog (layout dialog_change_pin). */
public final class DialogChangePinBinding {
    public final LinearLayout root;
    public final TextInputEditText currentPinInput;
    public final TextInputLayout currentPinLayout;
    public final TextInputEditText newPinInput;
    public final TextInputLayout newPinLayout;
    public final TextInputEditText confirmPinInput;
    public final TextInputLayout confirmPinLayout;

    /**
     * Private, so inflate is the only way to build one. Each lookup runs once here, and
     * findViewById gives null for any id the layout lacks.
     */
    private DialogChangePinBinding(LinearLayout root) {
        this.root = root;
        currentPinInput = root.findViewById(R.id.current_pin);
        currentPinLayout = root.findViewById(R.id.current_pin_layout);
        newPinInput = root.findViewById(R.id.new_pin);
        newPinLayout = root.findViewById(R.id.new_pin_layout);
        confirmPinInput = root.findViewById(R.id.confirm_pin);
        confirmPinLayout = root.findViewById(R.id.confirm_pin_layout);
    }

    /**
     * The layout is inflated with no parent because ActionClickListener passes the root to the
     * dialog through setView. The layout's root must be a LinearLayout, or the cast throws a
     * ClassCastException.
     */
    public static DialogChangePinBinding inflate(LayoutInflater inflater) {
        return new DialogChangePinBinding((LinearLayout) inflater.inflate(R.layout.dialog_change_pin, null, false));
    }
}
