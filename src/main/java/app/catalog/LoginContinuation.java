/*
 * Continuation object that re-enters StoreRepository.getProducts when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoreRepository repository;

    public LoginContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Saves the outcome in result and sets the sign bit of label. It then calls getProducts with
     * null and itself as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getProducts(null, this);
    }
}
