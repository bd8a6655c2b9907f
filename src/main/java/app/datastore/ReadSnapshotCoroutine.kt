/*
 * Reads the store's current preferences once and returns them as a key-to-value map, empty when
 * there are none.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

internal suspend fun readSnapshot(store: JavaDataStorage): Map<Preferences.Key<*>, Any> {
    val javaPreferences: Preferences? = store.dataStore.data.first()
    val map = javaPreferences?.asMap()

    return map ?: emptyMap()
}
