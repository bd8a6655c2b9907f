/*
 * Continuation object that re-enters StoreRepository.getSalesList when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaxContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoreRepository repository;

    public TaxContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Saves the outcome in result and sets the sign bit of label. It then calls getSalesList with
     * zero, null and itself as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getLatestSales(0, null, this);
    }
}
