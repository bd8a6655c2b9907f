/*
 * Logs out from the lock screen, resets the stored pin preference and opens LoginActivity in a
 * new, cleared task so the lock screen leaves the back stack; PinResetCoroutine's invoke just
 * calls pinReset.
 */
package app.lockscreen

import android.content.Intent
import com.teldalin.pos.R
import com.teldalin.pos.ui.auth.LoginActivity
import com.teldalin.pos.ui.lock.LockActivity
import core.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun pinReset(activity: LockActivity): Unit {
    val dao = ViewUtils.dispatcher
    val message = activity.getString(R.string.reset_pin_message)
    dao.logout(message)
    // Put the default PIN back
    val prefs = ViewUtils.prefs
    // apply updates memory at once and writes to disk in the background.
    prefs.preferences.edit().putString("pin", "1234").apply()
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
    activity.startActivity(Intent(activity, LoginActivity::class.java).apply { flags = 0x10008000 })
}

/** pinReset as the coroutine the lock screen's reset dialog launches. */
class PinResetCoroutine(
    private val activity: LockActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pinReset(activity)
}
