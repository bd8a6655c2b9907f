/*
 * Continuation object that re-enters StoreRepository.getCustomers when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SalesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int resultFlags;
    public final StoreRepository repository;

    public SalesContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Stores the outcome in result and sets the sign bit of resultFlags, leaving label unchanged.
     * It then calls getCustomers again with zero and nulls, passing itself as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.repository.getCustomers(0, null, null, this);
    }
}
