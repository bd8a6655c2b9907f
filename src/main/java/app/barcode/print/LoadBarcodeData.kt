/*
 * Starts the store-settings sync and the product load at once, then stores the products or an
 * error message, ends loading and refreshes the view model.
 */
package app.barcode.print

import app.catalog.Err
import app.catalog.SaleSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import core.ViewUtils

// Syncs store settings and loads the products in parallel, then publishes the result.
suspend fun CoroutineScope.loadBarcodeData(
    viewModel: SaleViewModel,
    errorMessage: String
) {
    val settings = async {
        ViewUtils.posRepository.syncStoreSettings(ViewUtils.prefs, errorMessage)
    }
    val searchResult = async {
        ViewUtils.posRepository.getProducts(errorMessage)
    }
    // The sync always finishes before anything is published, even when the search returns first.
    settings.join()
    when (val result = searchResult.await()) {
        is SaleSuccess -> viewModel.products = result.value
        is Err -> viewModel.messageLive.value = result.message
    }
    // Cleared on both outcomes; BarcodeActionHandler's list branch shows its empty view only when
    // loading is not true.
    viewModel.loadingLive.value = false
    viewModel.refresh()
}
