package authflow;

import com.teldalin.pos.ui.auth.ForgotPasswordActivity;

import kotlin.jvm.functions.Function0;

/**
 * The producers behind ForgotPasswordActivity's view model (what Kotlin's viewModels() makes): mode 1 the
 * ViewModelStore, 0 the default factory, 2 the default creation extras.
 */
public final class ForgotViewModelSupplier implements Function0<Object> {
    public final ForgotPasswordActivity activity;
    public final int mode;

    public ForgotViewModelSupplier(ForgotPasswordActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
