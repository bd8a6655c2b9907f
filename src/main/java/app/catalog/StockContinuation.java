/*
 * Continuation object that re-enters StoreRepository.createSaleReturn when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StockContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StoreRepository repository;

    public StockContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Records the outcome in result and sets the sign bit of label. It then calls createSaleReturn
     * with four nulls and itself.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.createSaleReturn(null, null, null, null, this);
    }
}
