/*
 * Holds the forgot-password screen's views in final fields, with each view handed in already
 * found. kind is stored alongside them, and no code in this file reads it.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of the forgot-password screen (layout activity_forgot_password). */
public final class ActivityForgotPasswordBinding {
    public final LinearLayout root;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final ProgressBar progressBar;
    public final MaterialButton submitButton;
    public final MaterialToolbar toolbar;
    public final int kind;

    /**
     * Stores each argument exactly as given; no view is looked up or null-checked here.
     */
    public ActivityForgotPasswordBinding(LinearLayout root, TextInputEditText emailInput, TextInputLayout emailLayout,
            ProgressBar progressBar, MaterialButton submitButton, MaterialToolbar toolbar, int kind) {
        this.root = root;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
