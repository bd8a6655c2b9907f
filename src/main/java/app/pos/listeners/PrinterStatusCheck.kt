/*
 * Runs the print call on the IO dispatcher, then clears processingData and re-enables the print
 * button. It then shows one of three messages: one when the receipt printed, otherwise one chosen by
 * whether the named package is installed.
 */
package app.pos.listeners

import android.content.pm.PackageManager
import app.databinding.ActivityReceiptBinding
import util.ActivityTracker
import com.teldalin.pos.ui.pos.InvoiceActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InvoiceActivity.checkPrinterStatus(binding: ActivityReceiptBinding) {
    // Suspends here, so the flag and button stay unchanged until the IO work finishes.
    val printed = withContext(Dispatchers.IO, PrintReceiptSuspend(this@checkPrinterStatus, null) as suspend CoroutineScope.() -> Boolean)

    processingData = false
    (binding.printButton as MaterialButton).isEnabled = true
    ActivityTracker.showToast(
        this,
        if (printed) 2131886403
        else try {
            // Picks the message by whether the printer service package is installed
            packageManager.getPackageInfo("woyou.aidlservice.jiuiv5", 0)
            2131886412
        } catch (e: PackageManager.NameNotFoundException) {
            2131886413
        },
        false
    )
}
