package databinding;

import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the card checkout dialog's layout (R.layout.activity_invoice; the code also names
 * it lookup., invoice. and app.invoice.ActivityInvoiceBinding). The code reads the access-code
 * panel and the two inputs under several names: those are given as further fields holding the same
 * view.
 */
public final class ActivityInvoiceBinding {
    public final ScrollView root;
    /** The access-code panel, shown when the server asks for the code. */
    public final LinearLayout panel;
    public final LinearLayout confirmSection;
    public final LinearLayout pendingLayout;
    /** The access code, typed on the keypad. */
    public final TextInputEditText input;
    public final TextInputEditText confirmInput;
    public final TextInputEditText pendingInput;
    public final GridLayout scannerView;
    public final TextInputLayout inputLayout;
    public final TextInputLayout confirmInputLayout;
    public final TextView totalText;
    public final ProgressBar progress;
    public final TextView statusText;
    public final TextView pendingLabel;
    /** The customer's card or account number, typed or scanned. */
    public final TextInputEditText inputBarcode;
    public final TextInputEditText referenceInput;
    public final TextInputEditText scanInput;
    public final TextInputEditText secondaryInput;
    public final TextInputLayout inputLayoutBarcode;
    public final TextInputLayout referenceInputLayout;
    public final MaterialButton scanButton;
    public final MaterialButton lookupButton;

    public ActivityInvoiceBinding(ScrollView root, LinearLayout panel, TextInputEditText input, GridLayout scannerView,
            TextInputLayout inputLayout, TextView totalText, ProgressBar progress, TextView statusText,
            TextInputEditText inputBarcode, TextInputLayout inputLayoutBarcode, MaterialButton scanButton,
            MaterialButton lookupButton) {
        this.root = root;
        this.panel = panel;
        this.confirmSection = panel;
        this.pendingLayout = panel;
        this.input = input;
        this.confirmInput = input;
        this.pendingInput = input;
        this.scannerView = scannerView;
        this.inputLayout = inputLayout;
        this.confirmInputLayout = inputLayout;
        this.totalText = totalText;
        this.progress = progress;
        this.statusText = statusText;
        this.pendingLabel = statusText;
        this.inputBarcode = inputBarcode;
        this.referenceInput = inputBarcode;
        this.scanInput = inputBarcode;
        this.secondaryInput = inputBarcode;
        this.inputLayoutBarcode = inputLayoutBarcode;
        this.referenceInputLayout = inputLayoutBarcode;
        this.scanButton = scanButton;
        this.lookupButton = lookupButton;
    }
}
