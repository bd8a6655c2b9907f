/*
 * Acts as a no-argument function whose behaviour is picked by mode. Mode 0 removes the last
 * entered PIN character on the lock screen and refreshes its display; the other modes were
 * library code (OnBackPressedDispatcher::updateEnabledCallbacks) and do nothing here.
 */
package app.lockscreen;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.teldalin.pos.ui.lock.LockActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeypadAction extends FunctionReferenceImpl implements Function0 {
    public final int mode;

    public KeypadAction(int arity, Object receiver, Class<?> kClass, String name, String signature, int modCount, int mode) {
        super(arity, receiver, kClass, name, signature, modCount);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                LockActivity lockActivity = (LockActivity) receiver;
                StringBuilder sb = lockActivity.pinBuffer;
                // An empty buffer is left as it is, yet the display is still refreshed below.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                lockActivity.updateDisplay();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
