/*
 * Wraps another DataStore. Reads pass straight through to it, while each update function is first
 * wrapped in a CategoryAdapter, so every write the delegate applies goes through that adapter.
 */
package app.dump;

import androidx.datastore.core.DataStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class DelegatingFlow implements DataStore {
    public final DataStore delegate;

    public DelegatingFlow(DataStore source) {
        this.delegate = source;
    }

    @Override
    public final Object updateData(Function2 printItem, Continuation continuation) {
        CategoryAdapter categoryAdapter = new CategoryAdapter(printItem, null);
        return this.delegate.updateData(categoryAdapter, continuation);
    }

    @Override
    public final Flow getData() {
        return this.delegate.getData();
    }
}
