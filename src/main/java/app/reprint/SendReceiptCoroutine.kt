/*
 * Fetches a sale's detail, prints a receipt to the given address and maps the result to a printer
 * status for the view model, then clears the printing sale id.
 */
package app.reprint

import android.content.Context
import app.catalog.Err
import app.catalog.SaleSuccess
import com.teldalin.pos.data.model.SaleDetail
import com.teldalin.pos.data.model.SaleSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import core.ViewUtils
import kotlinx.coroutines.CoroutineScope
import printer.ReceiptPrinter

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
            if (ok) PrinterDefaults.printed
            else PrinterDefaults.printFailed
        }
        is Err -> PrinterFailed(result.message)
    }
    viewModel.printingSaleId.value = null
}

/** Prints the fetched sale's receipt, with storeName at its top; true when the printer took it. */
internal fun printReceiptJob(context: Context, success: SaleSuccess<SaleDetail>, storeName: String): Boolean =
    ReceiptPrinter.printReceipt(context, buildReceipt(success.value, storeName))

/** The job ReprintViewModel.reprint launches in its scope: sendReceipt. */
class SendReceiptCoroutine(
    private val viewModel: ReprintViewModel,
    private val sale: SaleSummary,
    private val label: String,
    private val context: Context,
    private val storeName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = sendReceipt(viewModel, sale, label, context, storeName)
}
