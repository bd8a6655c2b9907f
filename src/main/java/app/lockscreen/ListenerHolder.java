/*
 * Holds an enabled flag, an optional callback and a listener list, tagged with the object it was
 * built for.
 */
package app.lockscreen;

import J4.j_2;

import com.teldalin.pos.ui.lock.LockActivity;

import j0.I_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerHolder {
    public boolean enabled;
    public j_2 callback;
    public final CopyOnWriteArrayList listeners;
    public int sourceType;
    public Object source;

    public ListenerHolder(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * For a lock screen it starts enabled with sourceType 0, while the I_2 constructor starts
     * disabled with sourceType 1.
     */
    public ListenerHolder(LockActivity source) {
        this(true);
        this.sourceType = 0;
        this.source = source;
    }

    public ListenerHolder(I_2 source) {
        this(false);
        this.sourceType = 1;
        this.source = source;
    }
}
