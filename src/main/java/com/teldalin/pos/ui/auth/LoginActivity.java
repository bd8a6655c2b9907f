/*
 * Shows the login screen unless the user is already logged in; in that case it forwards to
 * MainActivity and finishes. Otherwise it binds every required view from the layout and shows a
 * one-time message passed in the intent. It also wires the login button and the link to debounced
 * handlers, starts the update check at most once per process, and observes the view model's login
 * state. The binding field stays null until all lookups succeed.
 */
package com.teldalin.pos.ui.auth;

import androidx.lifecycle.ViewModelLazy;

import tasks.ErrorRunnable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import databinding.ActivityLoginBinding;

import app.base.BaseActivity;

import report.encoders.BitmapUtils;

import app.barcode.print.ObserverAdapter;
import authflow.AuthViewModel;
import authflow.LoginClickListener;
import authflow.LoginViewModelSupplier;

import core.ViewUtils;

import settings.AppPrefs;

import dialogs.UpdateDialogs;

import update.UpdateCheckBlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.teldalin.pos.ui.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Login screen.
 *
 * Flow:
 *   - On start: if already logged-in → MainActivity
 *   - A "message" extra, if present, is shown once and then removed
 *   - Login button and link are handled by LoginClickListener; the login state is observed here
 */
public final class LoginActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Uses the same holder pattern as the reset screen: getValue() yields the AuthViewModel
     * configured by three LoginViewModelSupplier selectors.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AuthViewModel.class), new LoginViewModelSupplier(this, 1), new LoginViewModelSupplier(this, 0), new LoginViewModelSupplier(this, 2));
    public ActivityLoginBinding binding;

    /**
     * No lock check on the login screen — user is not yet logged in.
     */
    @Override
    public final boolean isLockCheckEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppPrefs prefs = ViewUtils.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The login check runs before inflation, so a logged-in user never sees this layout, and
        // Back cannot return here because the activity finishes.
        if (prefs.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        View view = getLayoutInflater().inflate(2131492896, null, false);
        // missingId tracks the view currently being looked up, so the exception below can name it.
        int missingId = 2131296494;
        TextInputEditText emailInput = (TextInputEditText) BitmapUtils.findChildViewById(view, 2131296494);
        if (emailInput != null) {
            missingId = 2131296495;
            TextInputLayout emailLayout = (TextInputLayout) BitmapUtils.findChildViewById(view, 2131296495);
            if (emailLayout != null) {
                missingId = 2131296528;
                TextView linkView = (TextView) BitmapUtils.findChildViewById(view, 2131296528);
                if (linkView != null) {
                    missingId = 2131296599;
                    MaterialButton loginButton = (MaterialButton) BitmapUtils.findChildViewById(view, 2131296599);
                    if (loginButton != null) {
                        missingId = 2131296726;
                        TextInputEditText passwordInput = (TextInputEditText) BitmapUtils.findChildViewById(view, 2131296726);
                        if (passwordInput != null) {
                            missingId = 2131296727;
                            TextInputLayout passwordLayout = (TextInputLayout) BitmapUtils.findChildViewById(view, 2131296727);
                            if (passwordLayout != null) {
                                missingId = 2131296754;
                                ProgressBar progressBar = (ProgressBar) BitmapUtils.findChildViewById(view, 2131296754);
                                if (progressBar != null) {
                                    // All seven views exist, and the layout root is the ScrollView
                                    // itself.
                                    ScrollView rootView = (ScrollView) view;
                                    binding = new ActivityLoginBinding(rootView, emailInput, emailLayout, linkView,
                                            loginButton, passwordInput, passwordLayout, progressBar);
                                    setContentView(rootView);

                                    // The message is posted to the root so it runs on a later pass
                                    // of the main loop, after the content view is set. The extra
                                    // is then removed, so a recreated activity reusing the same
                                    // intent does not show it again.
                                    String stringExtra = getIntent().getStringExtra("message");
                                    if (stringExtra != null) {
                                        ActivityLoginBinding b = binding;
                                        if (b == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("b");
                                            throw null;
                                        }
                                        ErrorRunnable errorRunnable = new ErrorRunnable(this, 11, stringExtra);
                                        ((ScrollView) b.root).post(errorRunnable);
                                        getIntent().removeExtra("message");
                                    }

                                    setLightStatusBars(true);

                                    ActivityLoginBinding b2 = binding;
                                    if (b2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    ScrollView scrollView = (ScrollView) b2.root;
                                    Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
                                    ActivityLoginBinding b3 = binding;
                                    if (b3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    ScrollView scrollView2 = (ScrollView) b3.root;
                                    // The scroll view fills all three arguments, whereas the reset
                                    // screen passes its toolbar in the second place.
                                    UpdateDialogs.applyInsets(scrollView, scrollView2, scrollView2);

                                    ActivityLoginBinding b4 = binding;
                                    if (b4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    // The login button and the link get separate listener
                                    // selectors, 0 and 1, with the same 700 ms debounce window.
                                    UpdateDialogs.setDebouncedClick((MaterialButton) b4.loginButton, 700L, new LoginClickListener(this, 0));

                                    ActivityLoginBinding b5 = binding;
                                    if (b5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    UpdateDialogs.setDebouncedClick((TextView) b5.linkView, 700L, new LoginClickListener(this, 1));

                                    // updateCheckStarted is static, so the update check launches
                                    // once per process even if this screen is created again. The
                                    // flag is set before launching, so a second onCreate cannot
                                    // start a duplicate.
                                    if (!UpdateDialogs.updateCheckStarted) {
                                        UpdateDialogs.updateCheckStarted = true;
                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheckBlock(this, null));
                                    }

                                    ((AuthViewModel) this.viewModel.getValue()).loginState.observe(this, new ObserverAdapter(new LoginClickListener(this, 2), 1));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the resource of missingId;
        // if the password layout is the first view absent, it names that layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
