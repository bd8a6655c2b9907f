/*
 * Runs one suspend call chosen by kind. Kind 0 sends a forgot-password request with the trimmed
 * string arg, 1 creates a sale, and 2 creates a sale return.
 */
package app.catalog

import app.support.Dispatcher
import com.teldalin.pos.data.remote.dto.ForgotRequest
import com.teldalin.pos.data.remote.dto.SaleRequest
import com.teldalin.pos.data.remote.dto.SaleReturnRequest

internal class ApiCallCoroutine(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any,
) {
    suspend operator fun invoke(): Any? =
        if (kind != 0) {
            if (kind != 1) {
                (target as StoreRepository).api.createSaleReturn(arg as SaleReturnRequest)
            } else {
                (target as StoreRepository).api.createSale(arg as SaleRequest)
            }
        } else {
            (target as Dispatcher).api.forgotPassword(ForgotRequest((arg as String).trim()))
        }
}
