/*
 * Continuation object that re-enters SalesReportRepository.load when it is resumed.
 */
package app.catalog;

import app.reports.SalesReportRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SalesReportRepository api;

    public ProductContinuation(SalesReportRepository salesReportRepository, ContinuationImpl completion) {
        super(completion);
        this.api = salesReportRepository;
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
