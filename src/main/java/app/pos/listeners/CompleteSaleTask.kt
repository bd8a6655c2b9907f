/*
 * Completes a checkout for the current cart by first resolving a customer from the repository,
 * then turning each cart item into a sale line and submitting the sale. Every outcome is reported
 * only through checkoutState, so callers observe that value rather than a return value. On success
 * it builds a receipt from the cart, then clears the cart and recomputes the total. On a
 * catalog-mismatch error it starts a background catalog resync.
 */
package app.pos.listeners

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHolder
import app.catalog.Err
import app.catalog.CustomerLookup.Found as RepoCustomer
import app.catalog.CustomerLookup.AccessCodeRejected
import app.catalog.CustomerLookup.Failed as RepoError
import app.catalog.CustomerLookup.AccessCodeRequired
import app.catalog.SaleSuccess
import core.ViewUtils
import com.teldalin.pos.R
import com.teldalin.pos.data.remote.dto.CustomerDto
import com.teldalin.pos.data.remote.dto.SaleItemReq
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PosViewModel.completeSale(accountNumber: String, total: Double, accessCode: String?, label: String) {
        var customerId: Int? = null
        var customer: CustomerDto? = null
        // Each non-customer result ends the checkout early with its own state. Only RepoCustomer
        // with a non-null id lets the sale go ahead.
        when (val found = ViewUtils.posRepository.findCustomer(accountNumber, total, accessCode, label)) {
            is AccessCodeRequired -> { checkoutState.value = Empty.INSTANCE; return }
            is AccessCodeRejected -> { checkoutState.value = Initial.INSTANCE; return }
            is RepoError -> { checkoutState.value = ErrorResult(found.message); return }
            is RepoCustomer -> {
                customer = found.customer
                customerId = customer.id
                if (customerId == null) {
                    checkoutState.value = ErrorResult("Invalid customer.")
                    return
                }
            }
        }
        val selectedCustomer = customer ?: return

        // Quantities become Double for the request, so a cart quantity of 3 is sent as 3.0.
        // soldQty carries the product's saleUnit, which may be null.
        val lines = cartItems.map { item ->
            SaleItemReq(
                productId = item.product.id,
                productPrice = item.product.price,
                warehouseId = item.product.warehouseId,
                quantity = item.quantity.toDouble(),
                saleUnit = item.product.saleUnit
            )
        }

        when (val result = ViewUtils.posRepository.createSale(customerId, lines, total, label)) {
            is SaleSuccess -> {
                val storeName = ViewUtils.prefs.getStoreName(ViewUtils.appContext.getString(R.string.app_name))
                // The label falls back to the username, then to an empty string, when the customer
                // has no name.
                val customerLabel = selectedCustomer.name ?: selectedCustomer.username.orEmpty()
                // The items are copied into a new ArrayList so that clearing cartItems below does
                // not empty the receipt.
                val receipt = Receipt(
                    storeName,
                    customerLabel,
                    ArrayList(cartItems),
                    total,
                    result.value?.referenceCode,
                    SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).format(Date())
                )
                val itemCount = cartItems.sumOf { it.quantity }
                AnalyticsHolder.analytics?.logEvent("sale_completed", Bundle().apply {
                    putInt("items", itemCount)
                    putDouble("value", total)
                })
                checkoutState.value = Success(receipt)
                cartItems.clear()
                publishCart()
            }

            is Err -> {
                // Matching is by substring, so any error message containing CATALOG_CHANGED
                // triggers the resync. The user then sees the localized text instead of the raw
                // message.
                if (result.message.contains("CATALOG_CHANGED")) {
                    // The local catalog is out of date: reload it in the background.
                    viewModelScope.launch {
                        resyncCatalog(label, null)
                    }
                    checkoutState.value = ErrorResult(
                        getApplication<Application>().getString(R.string.pos_catalog_changed)
                    )
                } else {
                    checkoutState.value = ErrorResult(result.message)
                }
            }
        }
    }

/** completeSale as the suspend lambda object PosActivity.checkout launches (its last argument is unused). */
class CompleteSaleTask(
    private val vm: PosViewModel,
    private val account: String,
    private val total: Double,
    private val accessCode: String?,
    private val label: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.completeSale(account, total, accessCode, label)
}
