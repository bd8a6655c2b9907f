/*
 * Drives the forgot-password screen through AuthViewModel. The send kind trims and checks the
 * email, then calls forgot, which sets resetState to Loading and later to Done or Failed. The
 * state kind shows each of those values on the screen. Both kinds read the activity's binding
 * first, so it must be set before either runs.
 */
package authflow;

import android.view.View;

import com.teldalin.pos.R;
import com.teldalin.pos.ui.auth.ForgotPasswordActivity;

import core.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import databinding.ActivityForgotPasswordBinding;
import util.ActivityTracker;

/**
 * The forgot-password screen's actions: kind 0 the send button (checks the email, then sends it),
 * kind 1 the reset state (progress; the server's message, then back to login; or the error on the
 * email field).
 */
public final class AuthClickListener implements Function1<Object, Unit> {
    public final ForgotPasswordActivity activity;
    public final int kind;

    public AuthClickListener(ForgotPasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object arg) {
        ActivityForgotPasswordBinding b = activity.binding;
        if (kind == 0) {
            // A null text counts as empty, and the trim means an email made only of spaces counts
            // as missing too.
            String email = b.emailInput.getText() != null ? b.emailInput.getText().toString().trim() : "";
            // Setting null clears an error left by an earlier attempt once a non-empty email is
            // entered.
            b.emailLayout.setError(email.isEmpty() ? activity.getString(R.string.error_email_required) : null);
            if (!email.isEmpty()) {
                ViewUtils.hideKeyboard(b.root);
                ((AuthViewModel) activity.viewModel.getValue()).forgot(email, activity.getString(R.string.connection_error));
            }
            return Unit.INSTANCE;
        }
        // Any kind other than 0 treats arg as an AuthState.
        AuthState state = (AuthState) arg;
        boolean loading = state instanceof AuthState.Loading;
        b.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // While loading, the disabled button stops a second reset request from starting.
        b.submitButton.setEnabled(!loading);
        if (state instanceof AuthState.Failed) {
            // A failure appears on the email field instead of as a separate message.
            b.emailLayout.setError(((AuthState.Failed) state).getMessage());
        } else if (state instanceof AuthState.Done) {
            ActivityTracker.showMessage(activity, ((AuthState.Done) state).getMessage(), true);
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
