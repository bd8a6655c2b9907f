/*
 * Continuation object that re-enters CatalogCache.refreshCatalog when it is resumed. key and data
 * are fields this class never assigns.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExportContinuation extends ContinuationImpl {
    public String key;
    public SessionToken data;
    public Object result;
    public int label;
    public final CatalogCache repository;

    public ExportContinuation(CatalogCache catalogCache, ContinuationImpl completion) {
        super(completion);
        this.repository = catalogCache;
    }

    /**
     * Stores the outcome in result and sets the sign bit of label. It then calls refreshCatalog
     * with null and itself as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshCatalog(null, this);
    }
}
