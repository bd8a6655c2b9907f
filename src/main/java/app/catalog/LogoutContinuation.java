/*
 * Continuation object that re-enters StoreRepository.getCategories when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoreRepository repository;

    public LogoutContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Saves the outcome in result and sets the sign bit of label. It then calls getCategories with
     * null and itself as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getCategories(null, this);
    }
}
