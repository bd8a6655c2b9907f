/*
 * Copies entries from a preferences snapshot into a MutablePreferences and returns the merged
 * result. It keeps only the snapshot's listed keys and skips names the target already holds. Each
 * value's type picks the kind of key it is stored under.
 */
package app.prefs2

import app.dump.MutablePreferences
import app.dump.NamedKey
import app.prefs.PrefsSnapshot
import app.ui.ViewFactory

@Suppress("UNCHECKED_CAST")
internal suspend fun migratePreferences(
    sharedPrefs: PrefsSnapshot,
    preferences: MutablePreferences
): MutablePreferences {

    // Names already in the target. Matching snapshot entries are dropped below, so existing values
    // are never overwritten.
    val datastoreKeys = preferences.asMap().keys.map { key -> key.name }

    val spPrefs = sharedPrefs.prefs.all
        // No key set means every key is taken over
        .filter { (key, _) -> sharedPrefs.keys?.contains(key) ?: true }
        .mapValues { (_, value) ->
            // Copy Set values
            if (value is Set<*>) {
                value.toSet()
            } else {
                value
            }
        }
        .filterKeys { it !in datastoreKeys }

    val newPreferences = MutablePreferences(preferences.asMap().toMutableMap(), false)
    spPrefs.forEach { (key, value) ->
        when (value) {
            is Boolean, is Float, is Int, is Long -> newPreferences[NamedKey(key)] = value
            is String -> newPreferences[ViewFactory.stringKey(key)] = value
            is Set<*> -> newPreferences[ViewFactory.stringSetKey(key)] = value as Set<String>
        }
    }

    return MutablePreferences(newPreferences.asMap().toMutableMap(), true)
}
