/*
 * Runs one print of all pending label jobs, then resets the screen's print state and tells the
 * user the outcome. The blocking print call runs on Dispatchers.IO, and the UI updates after it
 * run on the caller's context.
 */
package app.barcode.print

import android.content.pm.PackageManager
import android.graphics.Bitmap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.teldalin.pos.ui.barcode.PrintBarcodeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ActivityTracker

// Prints the pending labels and reports the outcome to the user.
suspend fun printPendingLabels(activity: PrintBarcodeActivity) {
    val labels = suspendCoroutineUninterceptedOrReturn<List<Pair<Bitmap, Int>>> { PrintBarcodeActivity.printLabels(activity, it) }
    // No jobs counts as a failed print, and PrintLabelsJob is never called.
    val printed = if (labels.isEmpty()) false
    else withContext(Dispatchers.IO) { app.barcode.print.PrintLabelsJob(labels, null).invokeSuspend(Unit) as Boolean }
    activity.packageChecked = false
    // A null total counts as 0.
    activity.binding.printAllButton.isEnabled = (activity.viewModel.totalCountLive.value ?: 0) > 0
    val message = if (printed) {
        activity.getString(2131886131, labels.sumOf { it.second })
    } else {
        // getPackageInfo throws NameNotFoundException for a missing package, and the result picks
        // which failure message to show.
        val serviceInstalled = try {
            activity.packageManager.getPackageInfo("woyou.aidlservice.jiuiv5", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        activity.getString(if (serviceInstalled) 2131886412 else 2131886413)
    }
    ActivityTracker.showToast(activity, message, false)
}
