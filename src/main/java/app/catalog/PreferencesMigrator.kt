/*
 * Runs one suspend action chosen by kind: a token refresh, an overview fetch, a SharedPreferences
 * key cleanup, or a MigrationRunner migration. Target is cast to the type that each branch needs.
 */
package app.catalog

import app.prefs.PrefsMigration
import app.prefs.PrefsUtils
import app.reports.CardBinding
import app.storage.MigrationRunner
import app.support.Dispatcher
import java.io.IOException

internal class PreferencesMigrator(
    private val target: Any,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> (target as Dispatcher).api.refreshToken("application/json")

            1 -> (target as CardBinding).api.getOverview()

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
