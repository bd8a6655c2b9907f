/*
 * Continuation object that re-enters StoreRepository.getWarehouses when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiptContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoreRepository repository;

    public ReceiptContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Records the outcome in result and sets the sign bit of label. It then calls getWarehouses
     * with null, handing itself in as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getWarehouses(null, this);
    }
}
