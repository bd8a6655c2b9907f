/*
 * Continuation object that re-enters StoreRepository.syncStoreSettings when it is resumed.
 */
package app.catalog;

import settings.AppPrefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WarehouseContinuation extends ContinuationImpl {
    /**
     * Holds an AppPrefs reference that this class itself never assigns.
     */
    public AppPrefs client;
    public Object result;
    public int label;
    public final StoreRepository repository;

    public WarehouseContinuation(StoreRepository storeRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = storeRepository;
    }

    /**
     * Saves the outcome in result and sets the sign bit of label. It then calls syncStoreSettings
     * with two nulls and itself as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncStoreSettings(null, null, this);
    }
}
