/*
 * Handles a result callback and menu taps for the POS screen. The callback a forwards a scanned
 * code to onCodeScanned in mode 0, or to addProductByCode in any other mode. onMenuItemClick opens
 * a warehouse picker. The picker's items are a header entry followed by the warehouse names. Its
 * taps go to a PosClickHandler in mode 0, which shares the same warehouses list. The same method
 * also handles the clear-cart and close items.
 */
package app.pos.listeners;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;


import android.view.MenuItem;

import com.teldalin.pos.R;
import com.teldalin.pos.data.model.Warehouse;
import com.teldalin.pos.ui.pos.PosActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

public final class PosMenuHandler
        implements
        Toolbar.OnMenuItemClickListener,
        ActivityResultCallback {

    public final int mode;
    public final PosActivity activity;

    public PosMenuHandler(final PosActivity act, final int mode) {
        this.mode = mode;
        this.activity = act;
    }

    @Override
    public final void onActivityResult(final Object result) {
        final PosActivity act = this.activity;
        final int mode = this.mode;
        // The result must be a String, or the cast throws. In both modes, null codes and codes for
        // which StringsKt.isBlank returns true are dropped.
        final String code = (String) result;
        switch (mode) {
            case 0:
                int initialState = PosActivity.INITIAL_STATE;
                if (code != null && !StringsKt.isBlank(code)) {
                    act.onCodeScanned(code);
                }
                return;

            default:
                initialState = PosActivity.INITIAL_STATE;
                if (code != null && !StringsKt.isBlank(code)) {
                    act.addProductByCode(code, false, true);
                }
        }
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        int initialState = PosActivity.INITIAL_STATE;
        final int itemId = item.getItemId();
        final PosActivity act = this.activity;
        if (itemId == R.id.menu_warehouse) {
            // A null warehouses value is replaced so that both loops below can iterate. The same
            // list later goes to PosClickHandler, which maps a tapped position p back to element p
            // - 1.
            List warehouses = ((List) act.getViewModel().warehouses.getValue());
            if (warehouses == null) {
                warehouses = CollectionsKt.emptyList();
            }
            final List header = CollectionsKt.listOf(act.getString(R.string.all_warehouses));
            final ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(warehouses, 10));
            final Iterator nameIterator = warehouses.iterator();
            while (nameIterator.hasNext()) {
                arrayList.add(((Warehouse) nameIterator.next()).getName());
            }
            final String[] array = (String[]) CollectionsKt.plus(header, arrayList).toArray(new String[0]);
            final Number selectedWarehouseId = act.getViewModel().selectedWarehouseId;
            // Checked entry: position of the selected warehouse, shifted by one for the leading header entry
            int i;
            // Example: with warehouse ids 3 and 7 and a selected id of 7, the scan stops at index
            // 1, so i is 2. An id that matches nothing gives index -1 and i is 0, the same result
            // as no selection.
            if (selectedWarehouseId != null) {
                final int intValue = selectedWarehouseId.intValue();
                final Iterator idIterator = warehouses.iterator();
                int index = 0;
                while (true) {
                    if (idIterator.hasNext()) {
                        if (((Warehouse) idIterator.next()).getId() != intValue) {
                            index++;
                            continue;
                        }
                    } else {
                        index = -1;
                    }
                    i = index + 1;
                    break;
                }
            } else {
                i = 0;
            }
            final MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(act);
            materialAlertDialogBuilder.setTitle(R.string.warehouse);
            // The item array, the PosClickHandler and the index i go to the builder as its
            // single-choice list before it is shown.
            materialAlertDialogBuilder.setSingleChoiceItems((CharSequence[]) array, i,
                    new PosClickHandler(this.activity, warehouses, 0));
            materialAlertDialogBuilder.setNegativeButton(R.string.close, null);
            materialAlertDialogBuilder.show();
            return true;
        }
        if (itemId == R.id.menu_clear) {
            act.clearCart();
            return true;
        }
        if (itemId == R.id.menu_close) {
            act.finish();
            return true;
        }
        // Any other menu item is left unhandled by returning false. The three handled items return
        // true.
        return false;
    }

}
