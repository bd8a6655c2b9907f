/*
 * Continuation object that re-enters Dispatcher.sendMessage when it is resumed.
 */
package app.catalog;

import app.support.Dispatcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvoiceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Dispatcher api;

    public InvoiceContinuation(Dispatcher dispatcher, ContinuationImpl completion) {
        super(completion);
        this.api = dispatcher;
    }

    /**
     * Saves the outcome in result and sets the sign bit of label. It then calls sendMessage on api
     * with two nulls and itself.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.api.sendMessage(null, null, this);
    }
}
