/*
 * Continuation object that re-enters StoreRepository.deleteSale when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CustomerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoreRepository repository;

    public CustomerContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * On resume, stores the outcome in result and sets the sign bit of label. It then calls
     * deleteSale with zero and nulls for its arguments, passing itself as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteSale(0, null, null, this);
    }
}
