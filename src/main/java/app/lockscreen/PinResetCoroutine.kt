package app.lockscreen

import android.content.Intent
import com.teldalin.pos.R
import com.teldalin.pos.ui.auth.LoginActivity
import com.teldalin.pos.ui.lock.LockActivity
import core.ViewUtils

suspend fun pinReset(activity: LockActivity): Unit {
    val dao = ViewUtils.authRepository
    val message = activity.getString(R.string.reset_pin_message)
    dao.stopAfterDelay(message)
    // Put the default PIN back
    val prefs = ViewUtils.prefs
    prefs.sharedPreferences.edit().putString("pin", "1234").apply()
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
    activity.startActivity(Intent(activity, LoginActivity::class.java).apply { flags = 0x10008000 })
}
