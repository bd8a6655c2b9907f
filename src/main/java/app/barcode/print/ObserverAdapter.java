/*
 * Adapts a one-argument callback so it can be registered as a LiveData Observer. Each emitted
 * value is passed to the delegate's k method, and the same delegate is exposed through a().
 * Equality and hashing both depend only on the delegate, so two adapters that wrap the same
 * delegate compare equal.
 */
package app.barcode.print;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    /**
     * kind picks a switch branch in every method. Each branch shown here does the same thing for
     * any kind, including values above 5.
     */
    public final int kind;
    public final Function1 delegate;

    public ObserverAdapter(Function1 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value reaches delegate.k unchanged and without a null check, so a null emission
        // arrives at the delegate as null.
        switch (this.kind) {
            case 0:
                delegate.invoke(obj);
                return;
            case 1:
                delegate.invoke(obj);
                return;
            case 2:
                delegate.invoke(obj);
                return;
            case 3:
                delegate.invoke(obj);
                return;
            case 4:
                delegate.invoke(obj);
                return;
            case 5:
                delegate.invoke(obj);
                return;
            default:
                delegate.invoke(obj);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // This matches any object that is both an Observer and an h whose a() equals this
                // delegate, so an adapter with a different kind but the same delegate is equal.
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 5:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && delegate.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                // Hashing only the delegate keeps hashCode consistent with equals, which compares
                // only the delegate.
                return delegate.hashCode();
            case 1:
                return delegate.hashCode();
            case 2:
                return delegate.hashCode();
            case 3:
                return delegate.hashCode();
            case 4:
                return delegate.hashCode();
            case 5:
                return delegate.hashCode();
            default:
                return delegate.hashCode();
        }
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return delegate;
            case 1:
                return delegate;
            case 2:
                return delegate;
            case 3:
                return delegate;
            case 4:
                return delegate;
            case 5:
                return delegate;
            default:
                return delegate;
        }
    }
}
