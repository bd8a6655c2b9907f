/*
 * Supplies a value from the LinkCardActivity on demand, choosing by mode among its f, d and a
 * methods (0, 1, anything else). Nothing is cached, so each invoke calls the method again.
 */
package app.linkcard;

import com.teldalin.pos.ui.customers.LinkCardActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityProvider
extends Lambda
implements Function0 {
    public final int mode;
    public final LinkCardActivity activity;

    public ActivityProvider(LinkCardActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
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
