/*
 * Fetches the catalog again and applies its inventory on success. It then sets hasCartItems from
 * cache expiry, logs ok or failed, and passes the same boolean to the optional callback.
 */
package app.pos.listeners

import android.os.Bundle
import app.analytics.AnalyticsHolder
import app.catalog.CatalogCache
import app.catalog.Err
import app.catalog.SaleSuccess
import app.catalog.SessionToken

suspend fun PosViewModel.resyncCatalog(paymentType: String, onResult: PosActivityCallback?) {
        val ok = when (val result = CatalogCache.fetchCatalog(paymentType)) {
            is SaleSuccess -> {
                applyInventory(result.sale as SessionToken)
                true
            }
            is Err -> false
        }
        hasCartItems.value = CatalogCache.isCacheExpired()
        AnalyticsHolder.analytics?.logEvent("catalog_resync", Bundle().apply {
            putString("result", if (ok) "ok" else "failed")
        })
        onResult?.onResult(ok)
    }
