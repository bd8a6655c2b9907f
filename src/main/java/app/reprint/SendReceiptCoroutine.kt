/*
 * Fetches a sale's detail, prints a receipt to the given address and maps the result to a printer
 * status for the view model, then clears the printing sale id.
 */
package app.reprint

import android.content.Context
import app.catalog.Err
import app.catalog.SaleSuccess
import com.teldalin.pos.data.model.SaleSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sendReceipt(
    viewModel: ReprintViewModel,
    sale: SaleSummary,
    appName: String,
    context: Context,
    address: String
) {
    viewModel.printerStatus.value = when (val result = ViewUtils.salesRepository.getSaleDetail(sale.id, appName)) {
        is SaleSuccess -> {
            // The print job runs on the IO dispatcher so it stays off the caller's dispatcher.
            val ok = withContext(Dispatchers.IO) {
                printReceiptJob(context, result, address)
            }
            if (ok) PrinterDefaults.noPrinter
            else PrinterDefaults.builtInPrinter
        }
        is Err -> PrinterFailed(result.message)
    }
    viewModel.printingSaleId.value = null
}
