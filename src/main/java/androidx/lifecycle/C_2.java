/*
 * Thin helper under the name the code calls androidx.lifecycle.MutableLiveData by
 * (its R8-renamed form): the same class, with the renamed members handed on to the real ones.
 */
package androidx.lifecycle;

public class C_2<T> extends MutableLiveData<T> {
    public C_2() {
        super();
    }

    public C_2(T value) {
        super(value);
    }

    /** setValue */
    public void f(T value) {
        setValue(value);
    }

    /** getValue */
    public T d() {
        return getValue();
    }

    /** observe */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
