/*
 * LIBRARY COPY, out of compilation (pom staged.excludes): androidx.recyclerview's ConcatAdapter with
 * its ConcatAdapterController, NestedAdapterWrapper and IsolatedViewTypeStorage inlined, which R8
 * merged into app/linkcard/LinkCardAdapter as its mode 1 (the link-card screen now uses the real
 * ConcatAdapter). Moved here from that class as it stood; it is kept, not built.
 */
package app.linkcard;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CardBinding;
import com.teldalin.pos.ui.customers.LinkCardActivity;
import com.google.android.material.datepicker.n_2;
import concat.AdapterList;
import dialogs.AlertDialogBuilder;
import format.Concat;
import hashing.HashCombiner;
import ids.StableIdStore;
import jvm.Intrinsics;
import app.barcode.print.RowDiffCallback;
import mapping.ViewTypeMapping;
import recycler.AdapterWrapper;
import recycler.ItemAdapter;
import recycler.ItemHolder;
import results.ResultUtils;
import report.encoders.BitmapUtils;
import wrappers.WrapperEntry;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

final class ConcatAdapterCopy extends ItemAdapter {
    // 0: single status row of the link-card screen, 1: concatenation of several adapters
    public final int mode;
    // the LinkCardActivity in mode 0, the AdapterList in mode 1
    public final Object source;

    /**
     * Builds mode 1. Each given adapter is wrapped and appended in array order, so its items
     * follow those of the adapters before it. hasStableIds is fixed once, after the loop, from the
     * AdapterList's stable id mode.
     */
    public ConcatAdapterCopy(ItemAdapter[] adapters) {
        super();
        mode = 1;
        List list = Arrays.asList(adapters);
        this.source = new AdapterList(this);
        Iterator iterator = list.iterator();
        int index;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // index is reset on every pass because it counts through the attached RecyclerViews
            // below. Its final value of 0 also serves as the default for the stable id flag after
            // the loop.
            index = 0;
            int needsStableIds = 1;
            if (!hasNext) {
                break;
            }
            ItemAdapter adapter = (ItemAdapter) iterator.next();
            AdapterList controller = (AdapterList) this.source;
            ArrayList wrappers = controller.wrappers;
            int size = wrappers.size();
            if (size < 0 || size > wrappers.size()) {
                String message = "Index must be between 0 and " + wrappers.size() + ". Given:" + size;
                throw new IndexOutOfBoundsException(message);
            }
            // Stable id mode 1 waives the requirement, and an adapter's own stable ids then only
            // log a warning. In any other mode every sub adapter must report stable ids, or
            // ResultUtils.require rejects it.
            if (controller.stableIdMode == 1) {
                needsStableIds = 0;
            }
            if (needsStableIds != 0) {
                ResultUtils.require("All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS",
                        adapter.hasStableIds);
            } else if (adapter.hasStableIds) {
                Log.w("ConcatAdapter",
                        "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids");
            }
            // Scans by reference for a wrapper that already holds this adapter; found ends at -1
            // when none matches.
            int wrapperCount = wrappers.size();
            int found = 0;
            while (true) {
                if (found >= wrapperCount) {
                    found = -1;
                    break;
                }
                if (((AdapterWrapper) wrappers.get(found)).adapter == adapter) {
                    break;
                }
                found++;
            }
            // an adapter that is already wrapped is not added twice
            if ((found == -1 ? null : (AdapterWrapper) wrappers.get(found)) != null) {
                continue;
            }
            // Every wrapper gets the controller's shared view type pool and stable id store, so
            // view types from all sub adapters draw on one counter.
            StableIdStore idStore = (StableIdStore) ((n_2) controller.idStoreHolder).k;
            AlertDialogBuilder pool = (AlertDialogBuilder) controller.viewTypePool;
            AdapterWrapper wrapper = new AdapterWrapper(adapter, controller, pool, idStore);
            // size was read before this wrapper existed, so inserting at it appends: with two
            // wrappers present, the new one goes to index 2.
            wrappers.add(size, wrapper);
            // A newly added sub adapter must learn about the RecyclerViews this adapter is already
            // attached to; cleared weak references are skipped.
            ArrayList views = controller.recyclerViews;
            int viewCount = views.size();
            while (index < viewCount) {
                Object o = views.get(index);
                index++;
                RecyclerView view = (RecyclerView) ((WeakReference) o).get();
                if (view != null) {
                    adapter.onAttachedToRecyclerView(view);
                }
            }
            // Observers hear of the new items only when there are some, reported as a range
            // starting at the position offsetOf gives for this wrapper.
            if (wrapper.itemCount > 0) {
                int offset = controller.offsetOf(wrapper);
                int itemCount = wrapper.itemCount;
                ((LinkCardAdapter) controller.owner).notifyItemRangeInserted(offset, itemCount);
            }
            controller.updateState();
        }
        // index is 0 here after the loop, so hasStableIds becomes true exactly when stableIdMode
        // is not 1.
        if (((AdapterList) this.source).stableIdMode != 1) {
            index = 1;
        }
        // The stable id setting may only change before anything observes this adapter, so
        // construction fails if observers are already registered.
        if (observers.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        this.hasStableIds = index != 0;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            default:
                {
                    // The mode 1 total is the sum of the wrappers' itemCount values; wrappers of
                    // 3, 0 and 5 items give 8.
                    ArrayList wrappers = ((AdapterList) source).wrappers;
                    int size = wrappers.size();
                    int total = 0;
                    int index = 0;
                    while (index < size) {
                        Object o = wrappers.get(index);
                        index++;
                        total += ((AdapterWrapper) o).itemCount;
                    }
                    return total;
                }
        }
    }

    @Override
    public long getItemId(int position) {
        switch (mode) {
            case 1:
                {
                    AdapterList controller = (AdapterList) this.source;
                    WrapperEntry entry = controller.entryAt(position);
                    AdapterWrapper wrapper = (AdapterWrapper) entry.wrapper;
                    int localPosition = entry.localPosition;
                    wrapper.adapter.getItemId(localPosition);
                    wrapper.idLookup.getClass();
                    // The entry from entryAt is cleared and parked as the controller's
                    // reusableEntry, so it no longer points at a wrapper. The same release follows
                    // every entryAt call in this class.
                    entry.inUse = false;
                    entry.wrapper = null;
                    entry.localPosition = -1;
                    controller.reusableEntry = entry;
                    return -1L;
                }
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 1:
                {
                    AdapterList controller = (AdapterList) this.source;
                    WrapperEntry entry = controller.entryAt(position);
                    AdapterWrapper wrapper = (AdapterWrapper) entry.wrapper;
                    int localPosition = entry.localPosition;
                    // The sub adapter's local view type is translated into a global one through
                    // this wrapper's own mapping.
                    int localType = wrapper.adapter.getItemViewType(localPosition);
                    ViewTypeMapping mapping = wrapper.viewTypes;
                    SparseIntArray localToGlobal = (SparseIntArray) mapping.localToGlobal;
                    int indexOfKey = localToGlobal.indexOfKey(localType);
                    int globalType;
                    if (indexOfKey > -1) {
                        globalType = localToGlobal.valueAt(indexOfKey);
                    } else {
                        // A local type seen for the first time takes the pool's next counter
                        // value. It is then recorded three ways: global type to wrapper, local to
                        // global, and global to local. If the counter stands at 4, two sub
                        // adapters that both use local type 0 get global types 4 and 5, and
                        // onCreateViewHolder can route each back.
                        AlertDialogBuilder pool = (AlertDialogBuilder) mapping.pool;
                        globalType = pool.nextViewType;
                        pool.nextViewType = globalType + 1;
                        ((SparseArray) pool.wrappersByType).put(globalType, (AdapterWrapper) mapping.wrapper);
                        localToGlobal.put(localType, globalType);
                        ((SparseIntArray) mapping.globalToLocal).put(globalType, localType);
                    }
                    entry.inUse = false;
                    entry.wrapper = null;
                    entry.localPosition = -1;
                    controller.reusableEntry = entry;
                    return globalType;
                }
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Mode 1 tracks each distinct RecyclerView once and forwards the attach to every current sub
     * adapter; the constructor forwards it to adapters added later.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        switch (mode) {
            case 1:
                {
                    AdapterList controller = (AdapterList) this.source;
                    ArrayList views = controller.recyclerViews;
                    int size = views.size();
                    int wrapperIndex = 0;
                    int viewIndex = 0;
                    // Returning early for a view already in the list keeps a repeated attach from
                    // adding a second entry or notifying the sub adapters twice.
                    while (viewIndex < size) {
                        Object o = views.get(viewIndex);
                        viewIndex++;
                        if (((WeakReference) o).get() == view) {
                            return;
                        }
                    }
                    views.add(new WeakReference(view));
                    ArrayList wrappers = controller.wrappers;
                    int wrapperCount = wrappers.size();
                    while (wrapperIndex < wrapperCount) {
                        Object o = wrappers.get(wrapperIndex);
                        wrapperIndex++;
                        ((AdapterWrapper) o).adapter.onAttachedToRecyclerView(view);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        int visible = 0;
        Object source = this.source;
        switch (mode) {
            default:
                {
                    AdapterList controller = (AdapterList) source;
                    // The holder's wrapper is recorded before binding so that onViewRecycled and
                    // onFailedToRecycleView can find the adapter that owns it. The map compares
                    // holders by identity.
                    WrapperEntry entry = controller.entryAt(position);
                    ((IdentityHashMap) controller.wrapperByHolder).put(holder, (AdapterWrapper) entry.wrapper);
                    AdapterWrapper wrapper = (AdapterWrapper) entry.wrapper;
                    int localPosition = entry.localPosition;
                    // The sub adapter binds with its own local position, not the global one.
                    wrapper.adapter.onBindViewHolder(holder, localPosition);
                    entry.inUse = false;
                    entry.wrapper = null;
                    entry.localPosition = -1;
                    controller.reusableEntry = entry;
                    return;
                }
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            default:
                {
                    // Mode 1 finds the wrapper that registered this global type in
                    // getItemViewType; an unknown type is an error, not a fallback.
                    AdapterWrapper wrapper = (AdapterWrapper) ((SparseArray) ((AlertDialogBuilder) ((AdapterList) source).viewTypePool).wrappersByType).get(viewType);
                    if (wrapper == null) {
                        String message = Concat.withNumber(viewType, "Cannot find the wrapper for global view type ");
                        throw new IllegalArgumentException(message);
                    }
                    ViewTypeMapping mapping = wrapper.viewTypes;
                    SparseIntArray globalToLocal = (SparseIntArray) mapping.globalToLocal;
                    // The global type must also appear in that wrapper's own global-to-local map.
                    // The sub adapter then creates the holder for its local type.
                    int indexOfKey = globalToLocal.indexOfKey(viewType);
                    if (indexOfKey < 0) {
                        String message = HashCombiner.startWith(viewType, "requested global type ", " does not belong to the adapter:")
                                .append(((AdapterWrapper) mapping.wrapper).adapter).toString();
                        throw new IllegalStateException(message);
                    }
                    int localType = globalToLocal.valueAt(indexOfKey);
                    return wrapper.adapter.onCreateViewHolder(parent, localType);
                }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        switch (mode) {
            case 1:
                {
                    AdapterList controller = (AdapterList) this.source;
                    ArrayList views = controller.recyclerViews;
                    // Walking from the end lets elements be removed without skipping any. Cleared
                    // references met on the way are pruned, and the walk stops once the given
                    // view's entry is removed.
                    for (int index = views.size() - 1; index >= 0; index--) {
                        Reference reference = (WeakReference) views.get(index);
                        if (reference.get() == null) {
                            views.remove(index);
                        } else if (reference.get() == view) {
                            views.remove(index);
                            break;
                        }
                    }
                    // Every sub adapter hears of the detach, even when the view was not found in
                    // the list.
                    ArrayList wrappers = controller.wrappers;
                    int size = wrappers.size();
                    int index = 0;
                    while (index < size) {
                        Object o = wrappers.get(index);
                        index++;
                        ((AdapterWrapper) o).adapter.onDetachedFromRecyclerView(view);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public boolean onFailedToRecycleView(ItemHolder holder) {
        switch (mode) {
            case 1:
                {
                    AdapterList controller = (AdapterList) this.source;
                    IdentityHashMap bindings = (IdentityHashMap) controller.wrapperByHolder;
                    // Only holders bound through onBindViewHolder are in the map; any other holder
                    // is rejected.
                    AdapterWrapper wrapper = (AdapterWrapper) bindings.get(holder);
                    if (wrapper == null) {
                        throw new IllegalStateException("Cannot find wrapper for " + holder
                                + ", seems like it is not bound by this adapter: " + controller);
                    }
                    boolean result = wrapper.adapter.onFailedToRecycleView(holder);
                    // The mapping is dropped after the sub adapter answers, so the holder must be
                    // bound again before another recycle callback.
                    bindings.remove(holder);
                    return result;
                }
            default:
                return super.onFailedToRecycleView(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(ItemHolder holder) {
        switch (mode) {
            // Window attach and detach go to the sub adapter that wrapperOf returns for the
            // holder; mode 0 ignores them.
            case 1:
                ((AdapterList) source).wrapperOf(holder).adapter.onViewAttachedToWindow(holder);
                return;
            default:
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(ItemHolder holder) {
        switch (mode) {
            case 1:
                ((AdapterList) source).wrapperOf(holder).adapter.onViewDetachedFromWindow(holder);
                return;
            default:
                return;
        }
    }

    @Override
    public void onViewRecycled(ItemHolder holder) {
        switch (mode) {
            case 1:
                {
                    AdapterList controller = (AdapterList) this.source;
                    IdentityHashMap bindings = (IdentityHashMap) controller.wrapperByHolder;
                    // Recycling ends the holder's binding: the owning sub adapter is told, then
                    // the holder leaves the map that onBindViewHolder filled.
                    AdapterWrapper wrapper = (AdapterWrapper) bindings.get(holder);
                    if (wrapper == null) {
                        throw new IllegalStateException("Cannot find wrapper for " + holder
                                + ", seems like it is not bound by this adapter: " + controller);
                    }
                    wrapper.adapter.onViewRecycled(holder);
                    bindings.remove(holder);
                    return;
                }
            default:
                return;
        }
    }
}
