/*
 * Scheduled task that, when it fires, drives one of five upload-related targets; each constructor
 * fixes both the kind and the target's type, and runTask casts the target back by kind. Kind 0
 * looks up the next pending sGTM client batch in the database, records the time and broadcasts a
 * BATCHES_AVAILABLE intent to the batch's package. It then asks the service to schedule uploads.
 * The other kinds tell their own target to start work or to record elapsed time.
 */
package app.measurement;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.D4_2;
import com.google.android.gms.internal.measurement.F4_2;
import com.google.android.gms.internal.measurement.G4_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.u4_2;

import java.util.List;
import java.util.Objects;

public final class DelayedUploadTask extends ScheduledTask {
    // selects which kind of target is driven when the task fires
    public final int kind;
    /**
     * The type depends on kind: MeasurementService for 0, m4_2 for 1, u4_2 for 2, D4_2 for 3 and
     * G4_2 for 4.
     */
    public final Object target;

    public DelayedUploadTask(MeasurementService measurementService, TaskScheduler taskScheduler) {
        super(taskScheduler);
        this.kind = 0;
        Objects.requireNonNull(measurementService);
        this.target = measurementService;
    }

    @Override // app.measurement.ScheduledTask
    public final void runTask() {
        switch (this.kind) {
            case 0:
                MeasurementService measurementService = (MeasurementService) this.target;
                measurementService.getScheduler().checkThread();
                j4_2 database = measurementService.database;
                MeasurementService.checkNotNull(database);
                // The last argument is 1 and only the first entry is read, so one batch is handled
                // per run. An empty list skips the broadcast but still reaches scheduleUploads.
                List list = database.t(null, UploadTypeUtils.typeOf(F4_2.SGTM_CLIENT), 1);
                if (!list.isEmpty()) {
                    String packageName = ((UploadBatch) list.get(0)).packageName;
                    measurementService.getLogger().info.logNamed(packageName, "[sgtm] Processing next sGTM batch for app");
                    // getClass() throws NullPointerException when the clock is absent, before the
                    // elapsed time is read and stored as the last batch time.
                    measurementService.getClock().getClass();
                    measurementService.lastSgtmBatchTime = SystemClock.elapsedRealtime();
                    Intent intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    // Setting the package makes the broadcast explicit, so it reaches only the app
                    // that owns the batch.
                    intent.setPackage(packageName);
                    Context context = measurementService.appContext.context;
                    // from API 34 the broadcast is sent with explicit options
                    if (Build.VERSION.SDK_INT >= 34) {
                        BroadcastUtils.sendBroadcast(context, intent, BroadcastUtils.toCompat(BroadcastOptions.makeBasic()).toBundle());
                    } else {
                        context.sendBroadcast(intent);
                    }
                }
                // Reached on both paths, whether or not a batch was found.
                measurementService.scheduleUploads();
                break;
            case 1:
                ((m4_2) this.target).E();
                break;
            case 2:
                u4_2 tracker = (u4_2) this.target;
                tracker.j();
                AppContext appContext = (AppContext) tracker.k;
                appContext.clock.getClass();
                // The elapsed clock is read once for the tracker call and again for the loading
                // state, so the two values can differ slightly.
                tracker.k(false, false, SystemClock.elapsedRealtime());
                LoadingState loadingState = appContext.loadingState;
                AppContext.checkComponent(loadingState);
                appContext.clock.getClass();
                loadingState.setTimestamp(SystemClock.elapsedRealtime());
                break;
            case 3:
                ClientUploader uploader = (D4_2) this.target;
                uploader.getLogger().info.log("[sgtm] Starting client upload from DelayedRunnable");
                UploadScheduler uploadScheduler = ((AppContext) uploader.owner).uploadScheduler;
                AppContext.checkService(uploadScheduler);
                // The upload is not run here; a new f4_2 wrapping this task is handed to the
                // upload scheduler.
                uploadScheduler.schedule(new f4_2(3, this));
                break;
            default:
                G4_2 batchUploader = (G4_2) this.target;
                batchUploader.p();
                batchUploader.e().x.b("Starting upload from DelayedRunnable");
                batchUploader.l.r();
                break;
        }
    }

    public DelayedUploadTask(m4_2 manager, TaskScheduler taskScheduler) {
        super(taskScheduler);
        this.kind = 1;
        Objects.requireNonNull(manager);
        this.target = manager;
    }

    public DelayedUploadTask(u4_2 tracker, TaskScheduler taskScheduler) {
        super(taskScheduler);
        this.kind = 2;
        Objects.requireNonNull(tracker);
        this.target = tracker;
    }

    public DelayedUploadTask(D4_2 uploader, TaskScheduler taskScheduler) {
        super(taskScheduler);
        this.kind = 3;
        Objects.requireNonNull(uploader);
        this.target = uploader;
    }

    public DelayedUploadTask(G4_2 batchUploader, TaskScheduler taskScheduler) {
        super(taskScheduler);
        this.kind = 4;
        Objects.requireNonNull(batchUploader);
        this.target = batchUploader;
    }
}
