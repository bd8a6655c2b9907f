/*
 * Continuation object that re-enters StoreRepository.getSales when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DiscountContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int resultFlags;
    public final StoreRepository repository;

    public DiscountContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Stores the outcome in result and sets the sign bit of resultFlags, leaving label untouched.
     * It then calls getSales with zero, three nulls and itself.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.repository.getSales(0, null, null, null, this);
    }
}
