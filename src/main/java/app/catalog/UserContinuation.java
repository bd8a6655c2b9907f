/*
 * Continuation object that re-enters StoreRepository.getSaleDetail when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoreRepository repository;

    public UserContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Records the outcome in result and sets the sign bit of label. It then calls getSaleDetail
     * with zero, null and itself.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getSaleDetail(0, null, this);
    }
}
