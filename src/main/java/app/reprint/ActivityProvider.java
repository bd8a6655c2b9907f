/*
 * A no-argument supplier that forwards to one of three ReprintActivity methods chosen by kind: 0
 * calls f(), 1 calls d() and any other value calls a(), and it returns that method's result
 * unchanged.
 */
package app.reprint;

import com.teldalin.pos.ui.sales.ReprintActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda implements Function0 {
    public final int kind;
    public final ReprintActivity activity;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.f();
            case 1:
                return this.activity.d();
            default:
                return this.activity.a();
        }
    }

    public ActivityProvider(ReprintActivity reprintActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = reprintActivity;
    }
}
