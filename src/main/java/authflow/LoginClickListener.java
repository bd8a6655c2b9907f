/*
 * Connects the login screen to AuthViewModel. The login kind checks the fields and calls login,
 * which sets loginState to Loading and later to Done or Failed. The state kind shows each of those
 * values, and on Done it opens the main screen and closes this one. The forgot-password kind only
 * starts that screen. Every kind reads the activity's binding before the switch, so the binding
 * must be set even for the link.
 */
package authflow;

import android.content.Intent;
import android.view.View;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.auth.ForgotPasswordActivity;
import com.teldalin.pos.ui.auth.LoginActivity;
import com.teldalin.pos.ui.main.MainActivity;

import core.ViewUtils;
import databinding.ActivityLoginBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.ActivityTracker;

/**
 * The login screen's actions: kind 0 the login button (checks both fields, then logs in), kind 1
 * the forgot-password link, kind 2 the login state (progress, errors, and on success the main
 * screen).
 */
public final class LoginClickListener implements Function1<Object, Unit> {
    public final LoginActivity activity;
    public final int kind;

    public LoginClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object arg) {
        ActivityLoginBinding b = activity.binding;
        switch (kind) {
            case 0: {
                String email = b.emailInput.getText() != null ? b.emailInput.getText().toString().trim() : "";
                // The email is trimmed but the password is not, so spaces in a password are sent
                // as typed and only an empty password is rejected.
                String password = b.passwordInput.getText() != null ? b.passwordInput.getText().toString() : "";
                // Both errors are set before the check below. With both fields empty, each field
                // shows its own error. With only the password filled, the email error shows and
                // any earlier password error is cleared.
                b.emailLayout.setError(email.isEmpty() ? activity.getString(R.string.error_email_required) : null);
                b.passwordLayout.setError(password.isEmpty() ? activity.getString(R.string.error_password_required) : null);
                if (email.isEmpty() || password.isEmpty()) break;
                ViewUtils.hideKeyboard(b.root);
                ((AuthViewModel) activity.viewModel.getValue()).login(email, password, activity.getString(R.string.connection_error));
                break;
            }
            case 1:
                activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
                break;
            // Any kind other than 0 or 1 lands here and treats arg as an AuthState.
            default: {
                AuthState state = (AuthState) arg;
                boolean loading = state instanceof AuthState.Loading;
                b.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                // Disabling the button while loading stops a second login request from starting.
                b.loginButton.setEnabled(!loading);
                if (state instanceof AuthState.Failed) {
                    ActivityTracker.showMessage(activity, ((AuthState.Failed) state).getMessage(), true);
                } else if (state instanceof AuthState.Done) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    // Finishing here keeps the login screen from staying under the main screen.
                    activity.finish();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
