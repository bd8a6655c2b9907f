/*
 * Runnable that sends a measurement payload down one of two paths on the service, chosen by kind
 * at construction. One path opens a new connection and runs it through the service dispatcher. The
 * other passes the payload to the event dispatcher together with the current enablement flag. The
 * service must be non-null at construction, so run never checks it.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import tasks.ConnectionTask;

import java.util.Objects;

public final class DynamiteServiceTask implements Runnable {
    // 0 sends the payload over a new connection; any other kind hands it to the event dispatcher
    public final int kind;
    public final v3_2 payload;
    public final AppMeasurementDynamiteService service;

    public DynamiteServiceTask(AppMeasurementDynamiteService service, v3_2 payload, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.payload = payload;
                Objects.requireNonNull(service);
                this.service = service;
                return;
            default:
                this.payload = payload;
                Objects.requireNonNull(service);
                this.service = service;
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                ServiceDispatcher dispatcher = this.service.a.getServiceDispatcher();
                // The thread and running checks come before a connection is opened. The new
                // connection is then wrapped with the payload in a task and handed back to the
                // same dispatcher.
                dispatcher.checkThread();
                dispatcher.checkRunning();
                ConnectionHandle handle = dispatcher.openConnection(false);
                dispatcher.execute(new ConnectionTask(dispatcher, handle, this.payload, 10, false));
                return;
            default:
                AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
                EventDispatcher eventDispatcher = appMeasurementDynamiteService.a.eventDispatcher;
                AppContext.checkNotNull(eventDispatcher);
                AppContext appContext = appMeasurementDynamiteService.a;
                // A null flag counts as disabled, so an unset setting dispatches with false
                // instead of failing on unboxing.
                boolean enabled = appContext.measurementEnabled != null && appContext.measurementEnabled.booleanValue();
                eventDispatcher.dispatchPayload(this.payload, enabled);
                return;
        }
    }
}
