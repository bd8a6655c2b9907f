/*
 * Continuation object that re-enters Dispatcher.logout when it is resumed.
 */
package app.catalog;

import app.support.Dispatcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CouponContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Dispatcher api;

    public CouponContinuation(Dispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        this.api = dispatcher;
    }

    /**
     * Saves the outcome in result and sets the sign bit of label. It then calls logout on
     * api with null and itself.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.logout(null, this);
    }
}
