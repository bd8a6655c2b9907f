/*
 * Supplies view-model plumbing from a lazily resolved owner. Kinds 0 and 2 return the owner's
 * ViewModelStore; every other kind returns its default creation extras. The owner is taken from
 * the Lazy on each invoke, so it is not resolved until first needed.
 */
package app.daterange;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelSupplier extends Lambda implements Function0 {
    /**
     * Typed Object but always cast to a Lazy holding a ViewModelStoreOwner; the constructor only
     * accepts a Lazy.
     */
    public final Object viewModelLazy;
    /**
     * Chooses the result of invoke and is fixed at construction.
     */
    public final int kind;

    public ViewModelSupplier(Lazy lazy, int i) {
        // Arity 0, because invoke takes no arguments.
        super(0);
        this.kind = i;
        this.viewModelLazy = lazy;
    }

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras;
        switch (this.kind) {
            case 1:
            case 3:
            default:
                // Kinds 1 and 3, and any value without a case of its own, land here.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = null;
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                }
                // Owners without a default factory fall back to empty extras.
                if (factoryOwner != null) {
                    defaultViewModelCreationExtras = factoryOwner.getDefaultViewModelCreationExtras();
                } else {
                    defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
                }
                return defaultViewModelCreationExtras;
            case 0:
            case 2:
                // An owner that is not a ViewModelStoreOwner throws ClassCastException here.
                return ((ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue()).getViewModelStore();
        }
    }
}
