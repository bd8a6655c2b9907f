/*
 * AndroidX DataStore code that R8 merged into two app lambda classes, kept here out of compilation
 * (the datastore artifact does this work itself): DataStoreImpl's read-state step (ApiCallCoroutine
 * kinds 3 and up), SharedPreferencesMigration.cleanUp (PreferencesMigrator kind 2) and
 * DataMigrationInitializer's run-migrations step (PreferencesMigrator kinds 3 and up).
 */
package app.catalog

import app.prefs.PrefsMigration
import app.prefs.PrefsUtils
import app.storage.LocalStore
import app.storage.MigrationRunner
import app.storage.ReadFailure
import app.storage.StoreState
import java.io.IOException

internal class DataStoreLambdas(
    private val target: Any,
    private val arg: Any,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> {
                val store = arg as LocalStore
                // A failed read is reported as a state carrying the store's current version.
                val state: StoreState =
                    try {
                        // Every Throwable is caught, so this branch always returns a Pair
                        // whose second value is true.
                        store.readState(true)
                    } catch (e: Throwable) {
                        ReadFailure(e, store.coordinator.getVersion())
                    }
                Pair(state, true)
            }

            2 -> {
                val value =
                    target as PrefsMigration
                val preferences = value.sharedPrefs.value
                val editor = preferences.edit()
                val list = value.keysToMigrate
                // A null key list clears every entry, and otherwise only the listed keys are
                // removed.
                if (list == null) {
                    editor.clear()
                } else {
                    for (key in list) {
                        editor.remove(key)
                    }
                }
                if (!editor.commit()) throw IOException("Unable to delete migrated keys from SharedPreferences.")
                // The preferences are read again after the commit, and the file is deleted only
                // when it is empty and both context and name are known.
                if (value.sharedPrefs.value.all.isEmpty()) {
                    val context = value.context
                    if (context != null) {
                        val name = value.name
                        if (name != null) {
                            PrefsUtils.deletePrefs(context, name)
                        }
                    }
                }
                // Emptying the list leaves nothing for a repeated run to remove.
                if (list != null) {
                    list.clear()
                }
                Unit
            }

            else -> (target as MigrationRunner).migrate()
        }
}
