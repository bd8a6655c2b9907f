/*
 * The keys of the grouped entry store that ActionListener kind 3 files entries into (the screen
 * that builds that kind is not in the code): "last", the entry filed last; "count", how many
 * entries are filed; and one string-set preference per group, named after the group, holding its
 * entries. groupKeyOf(prefs, entry) finds the group set that holds an entry.
 */
package app.barcode.print;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.Map;
import java.util.Set;

public final class GroupedEntryKeys {
    public static final Preferences.Key LAST = PreferencesKeys.stringKey("last");
    public static final Preferences.Key COUNT = PreferencesKeys.longKey("count");

    private GroupedEntryKeys() {
    }

    /** The key of the group set that holds entry, or null when no group holds it. */
    public static Preferences.Key groupKeyOf(MutablePreferences prefs, String entry) {
        for (Map.Entry<Preferences.Key<?>, Object> group : prefs.asMap().entrySet()) {
            if (group.getValue() instanceof Set && ((Set) group.getValue()).contains(entry)) {
                return group.getKey();
            }
        }
        return null;
    }
}
