/*
 * Runs a DataStore preferences edit with the store flagged as busy, so a nested edit fails fast
 * rather than waiting on the outer one.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun editPreferences(
    store: JavaDataStorage,
    transform: (MutablePreferences) -> Unit
): Preferences {
    // Rejects an edit started from inside another edit on the same store.
    check(
        store.inEdit.get() != true
    ) {
        "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                "This causes deadlocks, and is generally indicative of a code smell.\n" +
                "Instead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
    }

    // The check sits before the try, so a rejected nested call never clears the flag the outer
    // edit still holds.
    try {
        store.inEdit.set(true)
        return store.dataStore.edit { transform(it) }
    } finally {
        store.inEdit.set(false)
    }
}
