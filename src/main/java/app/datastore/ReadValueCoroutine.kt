/*
 * Reads one key from the store's current preferences, giving null when the key is absent.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

internal suspend fun readValue(
    store: JavaDataStorage,
    key: Preferences.Key<*>
): Any? {
    val preferences: Preferences? = store.dataStore.data.first()
    return preferences?.get(key)
}
