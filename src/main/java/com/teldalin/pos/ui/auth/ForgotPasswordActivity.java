/*
 * Builds the password-reset screen from an inflated layout, wires the back and submit actions, and
 * watches the auth view model's reset state. Views are looked up one by one and bundled into a
 * binding. The binding field stays null until onCreate succeeds, which is why each later use
 * checks it again.
 */
package com.teldalin.pos.ui.auth;

import androidx.lifecycle.ViewModelLazy;

import databinding.ActivityForgotPasswordBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.base.BaseActivity;

import report.encoders.BitmapUtils;

import authflow.AuthClickListener;
import app.barcode.print.ObserverAdapter;
import authflow.AuthViewModel;
import authflow.BackClickListener;
import authflow.LoginViewModelSupplier;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dialogs.UpdateDialogs;

/**
 * Password reset screen.
 *
 * Flow:
 *   Back pressed → finishes via the toolbar navigation listener
 *   Submit tapped → handled by the auth view model, whose state is observed here
 */
public final class ForgotPasswordActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    /**
     * The view model comes from getValue() on this holder, which is configured with the
     * AuthViewModel class and three suppliers that differ only in their selector argument.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthViewModel.class), new LoginViewModelSupplier(this, 1), new LoginViewModelSupplier(this, 0), new LoginViewModelSupplier(this, 2));
    public ActivityForgotPasswordBinding binding;

    /**
     * No lock check on the forgot-password screen.
     */
    @Override
    public final boolean isLockCheckEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the result can become the content view directly.
        View view = getLayoutInflater().inflate(2131492892, null, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null the
        // exception below names exactly that view.
        int missingId = 2131296494;
        TextInputEditText emailInput = (TextInputEditText) BitmapUtils.findChildViewById(view, 2131296494);
        if (emailInput != null) {
            missingId = 2131296495;
            TextInputLayout emailLayout = (TextInputLayout) BitmapUtils.findChildViewById(view, 2131296495);
            if (emailLayout != null) {
                missingId = 2131296754;
                ProgressBar progressBar = (ProgressBar) BitmapUtils.findChildViewById(view, 2131296754);
                if (progressBar != null) {
                    missingId = 2131296817;
                    MaterialButton submitButton = (MaterialButton) BitmapUtils.findChildViewById(view, 2131296817);
                    if (submitButton != null) {
                        missingId = 2131296915;
                        MaterialToolbar toolbar = (MaterialToolbar) BitmapUtils.findChildViewById(view, 2131296915);
                        if (toolbar != null) {
                            // All five views were found, and the layout root is the LinearLayout
                            // itself.
                            LinearLayout rootLayout = (LinearLayout) view;
                            binding = new ActivityForgotPasswordBinding(rootLayout, emailInput, emailLayout, progressBar, submitButton, toolbar, 2);
                            setContentView(rootLayout);
                            setLightStatusBars(true);

                            ActivityForgotPasswordBinding b = binding;
                            if (b == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                            LinearLayout root = (LinearLayout) b.root;
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            ActivityForgotPasswordBinding b2 = binding;
                            if (b2 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                            UpdateDialogs.applyInsets(root, (MaterialToolbar) b2.toolbar, (LinearLayout) b2.root);

                            ActivityForgotPasswordBinding b3 = binding;
                            if (b3 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                            ((MaterialToolbar) b3.toolbar).setNavigationOnClickListener(new BackClickListener(0, this));

                            ActivityForgotPasswordBinding b4 = binding;
                            if (b4 == null) { Intrinsics.throwUninitializedPropertyAccessException("b"); throw null; }
                            // 700 ms is the debounce window passed along with the submit handler,
                            // which is selector 0.
                            UpdateDialogs.setDebouncedClick((MaterialButton) b4.submitButton, 700L, new AuthClickListener(this, 0));

                            ((AuthViewModel) this.viewModel.getValue()).resetState.observe(this, new ObserverAdapter(new AuthClickListener(this, 1), 0));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The resource name of missingId makes the crash point
        // at the absent view; if only the toolbar is missing, the message names the toolbar.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
