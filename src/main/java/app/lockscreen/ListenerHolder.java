/*
 * Holds an enabled flag, an optional callback and a listener list, tagged with the object it was
 * built for.
 */
package app.lockscreen;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

import com.teldalin.pos.ui.lock.LockActivity;


import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerHolder extends OnBackPressedCallback {
    public boolean enabled;
    public Function0 callback;
    public final CopyOnWriteArrayList listeners;
    public int sourceType;
    public Object source;

    public ListenerHolder(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * For a lock screen it starts enabled with sourceType 0, so Back does nothing there, while
     * the FragmentManager constructor starts disabled with sourceType 1.
     */
    public ListenerHolder(LockActivity source) {
        this(true);
        this.sourceType = 0;
        this.source = source;
    }

    public ListenerHolder(FragmentManager source) {
        this(false);
        this.sourceType = 1;
        this.source = source;
    }

    /** Back is taken and dropped: the lock screen can only be left with the right PIN. */
    @Override
    public void handleOnBackPressed() {
    }
}
