/*
 * Refreshes the session catalog: a cached token from today is refreshed in place, and otherwise a
 * full fetch runs. A fetch error is shown only when no cached token exists, and isLoading is
 * cleared on every path.
 */
package app.pos.listeners

import app.catalog.CatalogCache
import app.catalog.Err
import app.catalog.SaleSuccess
import app.catalog.SessionToken
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PosViewModel.refreshSession(cached: SessionToken?, reference: String) {
        val refreshed = if (cached != null && !CatalogCache.isFromPreviousDay(cached)) {
            CatalogCache.refreshCatalog(reference)
        } else {
            when (val result = CatalogCache.fetchCatalog(reference)) {
                is SaleSuccess -> result.value as SessionToken
                is Err -> {
                    if (cached == null) {
                        errorMessage.value = result.message
                    }
                    null
                }
            }
        }
        refreshed?.let { applyInventory(it) }
        catalogExpired.value = CatalogCache.isCacheExpired()
        isLoading.value = false
    }

/** refreshSession as the suspend lambda object PosActivity.onCreate launches (its last argument is unused). */
class RefreshSessionTask(
    private val cached: SessionToken?,
    private val label: String,
    private val vm: PosViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.refreshSession(cached, label)
}
