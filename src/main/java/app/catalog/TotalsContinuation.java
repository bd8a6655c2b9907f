/*
 * Continuation object that re-enters StoreRepository.createSale when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TotalsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoreRepository repository;

    public TotalsContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Records the outcome in result and sets the sign bit of label. It then calls createSale with
     * zeros and nulls, handing itself in as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.createSale(0, null, 0.0d, null, this);
    }
}
