package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.teldalin.pos.ui.scan.ScannerActivity

/**
 * The camera scan, for every screen that scans (the code also names it e.ScanContract): launching
 * it opens ScannerActivity, and its result is the decoded code, or null when the scan was left.
 * The kind is the number the code passes (3) and selects nothing.
 */
class ActivityContract(kind: Int) : ActivityResultContract<Unit?, String?>() {
    override fun createIntent(context: Context, input: Unit?): Intent = Intent(context, ScannerActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK) intent?.getStringExtra(EXTRA_CODE) else null

    companion object {
        /** The result extra holding the decoded code. */
        const val EXTRA_CODE = "code"
    }
}
