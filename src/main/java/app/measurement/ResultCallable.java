/*
 * Callable whose behavior depends on which constructor built it. Kind 0 wraps the binder's value
 * in a new y5_2. Kind 1 makes sure the client's app context is initialized, reports through its
 * diagnostics and then always throws IllegalStateException.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.y5_2;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    /**
     * Holds a ClientBinder for kind 0 and a ServiceClient for kind 1; call casts by kind, so the
     * two must stay paired.
     */
    public final Object target;

    public ResultCallable(ClientBinder v5MeasurementClientBinder) {
        this.kind = 0;
        this.target = v5MeasurementClientBinder;
    }

    @Override
    // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return new y5_2(((ClientBinder) this.target).value);
            default:
                ServiceClient serviceClient = (ServiceClient) this.target;
                serviceClient.appContext.ensureInitialized();
                Diagnostics diagnostics = serviceClient.appContext.diagnostics;
                MeasurementService.checkNotNull(diagnostics);
                diagnostics.report();
                throw new IllegalStateException("Unexpected call on client side");
        }
    }

    // the bundle and name are accepted but not kept
    public ResultCallable(ServiceClient serviceClient, ParamBundle paramBundle, String name) {
        this.kind = 1;
        Objects.requireNonNull(serviceClient);
        this.target = serviceClient;
    }
}
