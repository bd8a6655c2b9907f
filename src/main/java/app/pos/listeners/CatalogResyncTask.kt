/*
 * Fetches the catalog again and applies its inventory on success. It then sets catalogExpired from
 * cache expiry, logs ok or failed, and passes the same boolean to the optional callback.
 */
package app.pos.listeners

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.catalog.CatalogCache
import app.catalog.Err
import app.catalog.SaleSuccess
import app.catalog.SessionToken
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PosViewModel.resyncCatalog(label: String, onResult: PosActivityCallback?) {
        val ok = when (val result = CatalogCache.fetchCatalog(label)) {
            is SaleSuccess -> {
                applyInventory(result.value as SessionToken)
                true
            }
            is Err -> false
        }
        catalogExpired.value = CatalogCache.isCacheExpired()
        AnalyticsHolder.analytics?.logEvent("catalog_resync", Bundle().apply {
            putString("result", if (ok) "ok" else "failed")
        })
        onResult?.invoke(ok)
    }

/** resyncCatalog as the suspend lambda object the resync dialog launches (its last argument is unused). */
class CatalogResyncTask(
    private val label: String,
    private val vm: PosViewModel,
    private val onResult: PosActivityCallback?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.resyncCatalog(label, onResult)
}
