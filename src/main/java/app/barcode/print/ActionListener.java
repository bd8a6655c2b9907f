/*
 * Function callback where kind picks one of four separate actions and the three Object slots hold
 * that action's captured arguments. Kind 0 saves a chosen label size and refreshes the print
 * screen. Kind 1 handles text submitted from the POS scan field. Kind 2 opens a credit-sale
 * confirmation dialog. Kind 3, built by the second constructor, files an entry into grouped
 * preference storage inside an edit. Callers must put objects of the types each kind casts to in
 * the slots, or invoke throws ClassCastException.
 */
package app.barcode.print;

import android.media.SoundPool;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;

import com.teldalin.pos.R;
import com.teldalin.pos.data.model.SaleDetail;
import com.teldalin.pos.ui.barcode.PrintBarcodeActivity;
import com.teldalin.pos.ui.pos.PosActivity;
import com.teldalin.pos.ui.sales.SaleDetailActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.sheet.SaleDetailBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import databinding.ActivityInvoiceBinding;

import settings.AppPrefs;

import core.ViewUtils;

import helpers.DebounceState;

import app.format.CurrencyFormat;

import app.pos.listeners.Idle;
import app.pos.listeners.PosClickHandler;

import app.text.StringUtils;

import printer.LabelSize;

import report.encoders.BitmapUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ActionListener implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionListener(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * The storage argument is not kept; kind 3 reads its keys from the static fields of GroupedEntryKeys
     * instead.
     */
    public ActionListener(GroupedEntryKeys storage, String entry, String groupName, Preferences.Key groupKey) {
        this.kind = 3;
        this.first = entry;
        this.second = groupName;
        this.third = groupKey;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                View it = (View) obj;
                int i = PrintBarcodeActivity.DEFAULT_FLAGS;
                AppPrefs prefs = ViewUtils.prefs;
                String label = ((LabelSize) this.first).label;
                prefs.preferences.edit().putString("sticker_size", label).apply();
                PrintBarcodeActivity activity = (PrintBarcodeActivity) this.second;
                PrintBarcodeActivity.updateSizeSelection((Map) this.third, activity);
                activity.updateTitle();
                return Unit.INSTANCE;
            }
            case 1: {
                String value = (String) obj;
                int i2 = PosActivity.INITIAL_STATE;
                ActivityInvoiceBinding activityInvoiceBinding = (ActivityInvoiceBinding) this.first;
                LinearLayout linearLayout = (LinearLayout) activityInvoiceBinding.pendingLayout;
                int visibility = linearLayout.getVisibility();
                PosActivity posActivity = (PosActivity) this.second;
                // While the pending-code panel is shown, valid input
                // is submitted to the DebounceState in the third slot before the beep and checkout
                // below.
                if (visibility == View.VISIBLE) {
                    String string = StringUtils.trim(value).toString();
                    // Empty or repeated input re-submits the stored pending code, or does nothing
                    // if none is stored, and returns without checkout.
                    if (string.length() == 0 || posActivity.isDuplicateScan(string)) {
                        String str = posActivity.pendingCode;
                        if (str == null) {
                            return Unit.INSTANCE;
                        }
                        DebounceState debounceState = posActivity.scanListener;
                        if (debounceState != null) {
                            debounceState.submit(str);
                        }
                        return Unit.INSTANCE;
                    }
                    posActivity.pendingCode = null;
                    Editable text = ((TextInputEditText) activityInvoiceBinding.pendingInput).getText();
                    if (text != null) {
                        text.clear();
                    }
                    // 8 is View.GONE. The panel and its label are both hidden once the pending
                    // code has been used.
                    linearLayout.setVisibility(View.GONE);
                    activityInvoiceBinding.pendingLabel.setVisibility(View.GONE);
                    ((DebounceState) this.third).submit(string);
                } else if (posActivity.isDuplicateScan(value)) {
                    Object currentState = posActivity.getViewModel().checkoutState.getValue();
                    Editable text;
                    if ((currentState instanceof Idle) || (text = ((TextInputEditText) activityInvoiceBinding.scanInput).getText()) == null) {
                        return Unit.INSTANCE;
                    }
                    text.clear();
                    return Unit.INSTANCE;
                }
                // Plays the beep at 0.9 volume on both channels with priority 1, no loop and
                // normal rate, only if the sound pool exists and sound is enabled. Empty input
                // still reaches checkout.
                if (value.length() > 0) {
                    SoundPool soundPool = BitmapUtils.soundPool;
                    if (soundPool != null && BitmapUtils.soundLoaded) {
                        soundPool.play(BitmapUtils.soundId, 0.9f, 0.9f, 1, 0, 1.0f);
                    }
                }
                posActivity.checkout(activityInvoiceBinding);
                return Unit.INSTANCE;
            }
            case 2: {
                View it2 = (View) obj;
                int i3 = SaleDetailActivity.DEFAULT_FLAGS;
                Editable text2 = ((TextInputEditText) ((SaleDetailBinding) this.third).noteInput).getText();
                // If there is no note text, null is passed on to the confirm handler.
                String string2 = text2 != null ? text2.toString() : null;
                SaleDetailActivity saleDetailActivity = (SaleDetailActivity) this.first;
                // The message is the sale total formatted as currency, a space, then
                // sale_customer_suffix filled in with the customer name.
                SpannableStringBuilder spannableStringBuilderAppend = new SpannableStringBuilder(CurrencyFormat.format(saleDetailActivity.getViewModel().computeRefundTotal())).append(" ").append(saleDetailActivity.getString(R.string.sale_customer_suffix, ((SaleDetail) this.second).getCustomerName()));
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(saleDetailActivity);
                alertDialogBuilder.setTitle(R.string.confirm_credit_title);
                alertDialogBuilder.setMessage(spannableStringBuilderAppend);
                // The positive button passes the activity and the note to PosClickHandler.
                alertDialogBuilder.setPositiveButton(R.string.confirm_submit, new PosClickHandler(saleDetailActivity, string2, 1));
                alertDialogBuilder.setNegativeButton(R.string.cancel, null);
                alertDialogBuilder.show();
                return Unit.INSTANCE;
            }
            default: {
                // Files the entry under its group; once 30 entries are counted, the smallest stored entry is dropped first
                MutablePreferences edit = (MutablePreferences) obj;
                Preferences.Key lastKey = GroupedEntryKeys.LAST;
                String oldestGroup = "";
                // The last filed entry is kept under lastKey. Repeating it, or any entry already
                // stored, is not counted again; it can only move the entry between groups.
                String last = (String) BitmapUtils.getOrDefault(edit, lastKey, "");
                String entry = (String) this.first;
                boolean sameAsLast = last.equals(entry);
                Preferences.Key groupKey = (Preferences.Key) this.third;
                Preferences.Key storedKey = GroupedEntryKeys.groupKeyOf(edit, entry);
                if (sameAsLast || storedKey != null) {
                    if (storedKey != null) {
                        String groupName = (String) this.second;
                        // If the entry's stored group differs from groupName, the entry is removed
                        // from its old group, which is deleted when left empty, and added under
                        // groupKey; the count does not change.
                        if (!storedKey.getName().equals(groupName)) {
                            Preferences.Key previousKey = GroupedEntryKeys.groupKeyOf(edit, entry);
                            if (previousKey != null) {
                                HashSet set = new HashSet<>((Collection) BitmapUtils.getOrDefault(edit, previousKey, new HashSet<>()));
                                set.remove(entry);
                                if (set.isEmpty()) {
                                    edit.remove(previousKey);
                                } else {
                                    edit.set(previousKey, set);
                                }
                            }
                            HashSet set = new HashSet<>((Collection) BitmapUtils.getOrDefault(edit, groupKey, new HashSet<>()));
                            set.add(entry);
                            edit.set(groupKey, set);
                        }
                    }
                } else {
                    Long zero = 0L;
                    Preferences.Key countKey = GroupedEntryKeys.COUNT;
                    long count = (Long) BitmapUtils.getOrDefault(edit, countKey, zero);
                    // Eviction runs only when this addition would make the count exactly 30.
                    // Example: a count of 29 evicts one entry and drops to 28, then the add below
                    // stores 29.
                    if (count + 1L == 30L) {
                        long currentCount = (Long) BitmapUtils.getOrDefault(edit, countKey, 0L);
                        Set oldestSet = new HashSet<>();
                        String oldest = null;
                        // Scans every Set-valued preference for the lexicographically smallest
                        // string. On a tie the first one found is kept, because only a strictly
                        // smaller candidate replaces it.
                        for (Map.Entry mapEntry : (Set<Map.Entry>) ((Map) edit.asMap()).entrySet()) {
                            if (mapEntry.getValue() instanceof Set) {
                                Set values = (Set) mapEntry.getValue();
                                for (String candidate : (Set<String>) values) {
                                    if (oldest != null && oldest.compareTo(candidate) <= 0) {
                                        continue;
                                    }
                                    oldestGroup = ((Preferences.Key) mapEntry.getKey()).getName();
                                    oldest = candidate;
                                    oldestSet = values;
                                }
                            }
                        }
                        HashSet remaining = new HashSet<>(oldestSet);
                        remaining.remove(oldest);
                        // The reduced set is written under a key rebuilt from the group's name by
                        // L1.h.V. Unlike the move branch above, a group left empty is written as
                        // an empty set, not removed.
                        edit.set(PreferencesKeys.stringSetKey(oldestGroup), remaining);
                        count = currentCount - 1L;
                        edit.set(countKey, count);
                    }
                    HashSet set = new HashSet<>((Collection) BitmapUtils.getOrDefault(edit, groupKey, new HashSet<>()));
                    set.add(entry);
                    edit.set(groupKey, set);
                    edit.set(countKey, count + 1L);
                    edit.set(lastKey, entry);
                }
                // Returns null rather than Unit, unlike the other kinds.
                return null;
            }
        }
    }
}
