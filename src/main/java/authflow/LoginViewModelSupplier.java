package authflow;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The producers behind the sign-in screens' view model (what Kotlin's viewModels() makes): mode 1 the
 * ViewModelStore, 0 the default factory, 2 the default creation extras.
 */
public final class LoginViewModelSupplier implements Function0<Object> {
    public final ComponentActivity activity;
    public final int mode;

    public LoginViewModelSupplier(ComponentActivity activity, int mode) {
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
