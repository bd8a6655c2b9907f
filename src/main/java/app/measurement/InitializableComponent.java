/*
 * One-shot initialization for components: construction raises the service's constructed count, and
 * initialize runs the subclass hook once and raises the initialized count.
 */
package app.measurement;

public abstract class InitializableComponent extends BaseMeasurementComponent {
    public boolean initialized;

    public InitializableComponent(MeasurementService appMeasurement) {
        super(appMeasurement);
        this.service.constructedCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.service.initializedCount++;
        // The flag is set last, so a hook that throws leaves the component uninitialized and
        // uncounted, and initialize can be tried again.
        this.initialized = true;
    }

    public abstract void onInitialize();
}
