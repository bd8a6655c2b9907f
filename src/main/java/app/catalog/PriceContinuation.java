/*
 * Continuation object that re-enters StoreRepository.getSaleReturns when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PriceContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int resultFlags;
    public final StoreRepository repository;

    public PriceContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Stores the outcome in result and sets the sign bit of resultFlags, not label. It then calls
     * getSaleReturns with zero, three nulls and itself.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.repository.getSaleReturns(0, null, null, null, this);
    }
}
