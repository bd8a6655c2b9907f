/*
 * Continuation object that re-enters StoreRepository.getReturnableSales when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CartContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int resultFlags;
    public final StoreRepository repository;

    public CartContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Stores the outcome in result and sets the sign bit of resultFlags, leaving label alone. It
     * then calls getReturnableSales with zero, null and itself.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.repository.getReturnableSales(0, null, this);
    }
}
