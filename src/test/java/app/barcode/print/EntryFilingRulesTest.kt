/*
 * Checks that filing an entry already held in one group into another group moves it there, so only
 * one copy remains and the count of distinct entries does not grow.
 */
package app.barcode.print

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringSetPreferencesKey
import org.junit.Assert.assertEquals
import org.junit.Test

/** ActionListener kind 3: filing entries into the grouped store. */
class EntryFilingRulesTest {
    private fun file(prefs: MutablePreferences, entry: String, group: String) {
        // Each call builds a fresh listener for one entry and group and applies it straight to the
        // given preferences.
        ActionListener(null, entry, group, stringSetPreferencesKey(group)).invoke(prefs)
    }

    @Test
    fun anEntryFiledAgainAfterAnotherIsCountedOnceAndKeptInOneGroup() {
        val prefs = mutablePreferencesOf()
        file(prefs, "first", "a")
        file(prefs, "second", "a")
        file(prefs, "first", "b")
        assertEquals(2L, prefs[GroupedEntryKeys.COUNT])
        assertEquals(setOf("second"), prefs[stringSetPreferencesKey("a")])
        assertEquals(setOf("first"), prefs[stringSetPreferencesKey("b")])
    }
}
