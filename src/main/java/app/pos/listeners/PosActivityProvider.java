/*
 * Returns one of three values from the POS activity, picked by mode. Mode 0 returns activity.f(),
 * mode 1 returns activity.d(), and every other mode returns activity.a(). The value is fetched on
 * every call to a, not cached.
 */
package app.pos.listeners;

import com.teldalin.pos.ui.pos.PosActivity;

import I4.a_2;

import J4.l_2;

public final class PosActivityProvider
        extends l_2
        implements a_2 {

    public final int mode;
    public final PosActivity activity;

    public PosActivityProvider(PosActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                return this.activity.f();

            case 1:
                return this.activity.d();

            default:
                return this.activity.a();
        }
    }
}
