/*
 * Continuation object that re-enters StoreRepository.findCustomer when it is resumed.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportContinuation extends ContinuationImpl {
    /**
     * Not assigned anywhere in this class.
     */
    public String name;
    public Object result;
    public int label;
    public final StoreRepository repository;

    public ReportContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Stores the outcome in result and sets the sign bit of label. It then calls findCustomer with
     * nulls, zero and itself.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.findCustomer(null, 0.0d, null, null, this);
    }
}
