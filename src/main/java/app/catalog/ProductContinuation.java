/*
 * Continuation object that re-enters CardBinding.load when it is resumed.
 */
package app.catalog;

import app.reports.CardBinding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CardBinding api;

    public ProductContinuation(CardBinding cardBinding, ContinuationImpl completion) {
        super(completion);
        this.api = cardBinding;
    }

    /**
     * Saves the outcome in result and sets the sign bit of label. It then calls load on api with
     * null and itself as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.load(null, this);
    }
}
