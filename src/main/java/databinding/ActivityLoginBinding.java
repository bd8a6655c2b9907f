/*
 * Holds the login screen's views in final fields, set once by the constructor from views the
 * caller has already found, so screens reach the email and password inputs, their layouts, the
 * link, the button and the progress bar through one object.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of the login screen (layout activity_login). */
public final class ActivityLoginBinding {
    public final ScrollView root;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final TextView linkView;
    public final MaterialButton loginButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final ProgressBar progressBar;

    /**
     * The argument order differs from the field order; linkView comes fourth, before loginButton.
     * Each argument is stored unchanged with no null checks.
     */
    public ActivityLoginBinding(ScrollView root, TextInputEditText emailInput, TextInputLayout emailLayout,
            TextView linkView, MaterialButton loginButton, TextInputEditText passwordInput,
            TextInputLayout passwordLayout, ProgressBar progressBar) {
        this.root = root;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.linkView = linkView;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.progressBar = progressBar;
    }
}
