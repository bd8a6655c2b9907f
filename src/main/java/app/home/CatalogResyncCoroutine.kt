/*
 * Refetches the catalog, logs the outcome as a catalog_resync event when an analytics instance
 * exists, and, if the fragment's view still exists, refreshes the greeting and shows a done or
 * failed message. CatalogResyncCoroutine's invoke just calls resyncCatalog with its stored
 * fragment.
 */
package app.home

import android.os.Bundle
import app.catalog.CatalogCache
import app.catalog.SaleSuccess
import com.teldalin.pos.R
import app.analytics.AnalyticsHolder
import util.ActivityTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun resyncCatalog(host: HomeFragment): Unit {
    val message = host.getString(R.string.reset_pin_message)
    // Any result other than SaleSuccess counts as failed.
    val isSuccess = CatalogCache.fetchCatalog(message) is SaleSuccess
    val analytics = AnalyticsHolder.analytics
    if (analytics != null) {
        val params = Bundle().apply { putString("result", if (isSuccess) "ok" else "failed") }
        // Logged before the view check, so the outcome is recorded even when the view is gone.
        analytics.logEvent("catalog_resync", params)
    }
    // The view is gone, nothing to update
    if (host.binding == null)
        return
    host.updateGreeting()
    val text = host.getString(if (isSuccess) R.string.catalog_refresh_done else R.string.catalog_refresh_failed)
    val res = host.requireActivity()
    ActivityTracker.showMessage(res, text, false)
}

/** resyncCatalog as the suspend lambda object the home resync dialog launches (its last argument is unused). */
class CatalogResyncCoroutine(private val host: HomeFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resyncCatalog(host)
}
