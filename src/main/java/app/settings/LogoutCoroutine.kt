package app.settings

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.teldalin.pos.R
import com.teldalin.pos.ui.auth.LoginActivity
import core.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Logging out from the settings: the server logout, then the login screen in a fresh task. */
class LogoutCoroutine(
    private val host: AppCompatActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ViewUtils.dispatcher.logout(host.getString(R.string.connection_error))
        host.startActivity(Intent(host, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
