package update

import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import app.catalog.SaleSuccess
import app.catalog.apiCall
import com.teldalin.pos.R
import com.teldalin.pos.data.remote.dto.AppUpdateEnvelope
import com.teldalin.pos.data.remote.dto.AppUpdateRequest
import com.teldalin.pos.ui.auth.LoginActivity
import core.ViewUtils
import dialogs.UpdateDialogs
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The app-update check LoginActivity launches once per process: it sends this build's version code
 * and, when the server has an update, makes it the pending update that BaseActivity shows (at once
 * if the login screen is in front). Any failure leaves no pending update.
 */
class UpdateCheckBlock(
    private val activity: LoginActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val versionCode = PackageInfoCompat.getLongVersionCode(info).toInt()
        val result = apiCall(activity.getString(R.string.connection_error)) {
            ViewUtils.api.checkUpdate(AppUpdateRequest(versionCode))
        }
        val update = ((result as? SaleSuccess<*>)?.value as? AppUpdateEnvelope)?.data ?: return
        if (update.updateAvailable != true) return
        UpdateDialogs.pendingUpdate = update
        val showing = UpdateDialogs.updateDialog?.isShowing == true
        if (!showing && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            UpdateDialogs.showUpdate(activity, update)
        }
    }
}
