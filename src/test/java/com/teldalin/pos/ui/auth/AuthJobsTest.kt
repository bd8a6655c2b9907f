/*
 * Runs the sign-in flows through real activities under Robolectric against the stub backend: app
 * start, login, password reset, the update check and a session ended by a 401. Each test starts
 * the server itself, which also resets the app's static state and rebuilds its services, and
 * @After stops it. The tests other than the update one set UpdateDialogs.updateCheckStarted to
 * true before opening the login screen. Replies arrive on other threads, so results are awaited
 * with TestBackend.idleUntil, which runs the main looper until a condition holds.
 */
package com.teldalin.pos.ui.auth

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.teldalin.pos.R
import com.teldalin.pos.ui.main.MainActivity
import core.ViewUtils
import dialogs.UpdateDialogs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/** The jobs through the real screens against the stubs/ backend: start, sign-in, reset, update, session end. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Fills both fields and presses Log in without waiting for anything. Each caller then waits
     * for the result it checks.
     */
    private fun login(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.login_button).performClick()
        return activity
    }

    @Test
    fun startBuildsTheServicesAndShowsTheLoginForm() {
        server = TestBackend.start()
        // TestBackend.start ran PosApp.onCreate again, so these process-wide services must exist
        // now.
        assertNotNull(ViewUtils.api)
        assertNotNull(ViewUtils.dispatcher)
        assertNotNull(ViewUtils.posRepository)
        assertNotNull(ViewUtils.salesRepository)
        val app = RuntimeEnvironment.getApplication()
        // The launch intent must name LoginActivity, so the app opens on the login form.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(activity.findViewById<View>(R.id.email).isShown)
        assertTrue(activity.findViewById<View>(R.id.password).isShown)
        assertTrue(activity.findViewById<View>(R.id.login_button).isShown)
    }

    @Test
    fun goodLoginStoresTheSessionAndOpensMain() {
        server = TestBackend.start()
        UpdateDialogs.updateCheckStarted = true
        val activity = login("cashier@greenvalley.test", "cashier123")
        var next: Intent? = null
        // The loop keeps the last popped intent in next. nextStartedActivity stays null until the
        // login reply has started MainActivity.
        TestBackend.idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
        // The login must have stored a non-empty token, the user's name, the store name and the
        // role in the app's preferences.
        val prefs = TestBackend.prefs()
        assertTrue(prefs.getString("token", "")!!.isNotEmpty())
        assertEquals("Yusuf Amin", prefs.getString("user_name", null))
        assertEquals("Green Valley Market", prefs.getString("store_name", null))
        assertEquals("cashier", prefs.getString("role", null))
    }

    @Test
    fun forgotPasswordShowsTheServersMessage() {
        server = TestBackend.start()
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email).setText("manager@greenvalley.test")
        activity.findViewById<View>(R.id.submit_button).performClick()
        TestBackend.idleUntil { ShadowToast.getLatestToast() != null }
        // The toast shows the server's message word for word, and the screen finishes itself.
        assertEquals("We have emailed your password reset link to manager@greenvalley.test.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updateCheckAtLoginSetsThePendingUpdateThatScreensShow() {
        // The seed's latest version code is raised from 1 to 2, so the update check made when the
        // login screen opens sets an optional pending update.
        server = TestBackend.start(TestBackend.seedWith("\"latest_version_code\": 1", "\"latest_version_code\": 2"))
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        TestBackend.idleUntil { UpdateDialogs.pendingUpdate != null }
        assertEquals("optional", UpdateDialogs.pendingUpdate!!.updateType)
        // The dialog is dismissed first, so the next check shows that opening another screen
        // brings it back, rather than it simply staying open.
        UpdateDialogs.updateDialog!!.dismiss()
        // Any screen that comes to the front shows the pending update again (BaseActivity.onResume).
        Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(UpdateDialogs.updateDialog!!.isShowing)
    }

    @Test
    fun a401EndsTheSessionAndReturnsToLoginWithItsMessage() {
        server = TestBackend.start()
        // The stored token is one the server rejects, so the next authenticated call gets a 401.
        TestBackend.prefs().edit().putString("token", "expired").putString("user_name", "Yusuf Amin").commit()
        // Any repository call with that token gets the 401. The end of the session is then awaited
        // as the token leaving the preferences.
        runBlocking { ViewUtils.posRepository.getWarehouses("offline") }
        TestBackend.idleUntil { TestBackend.prefs().getString("token", null) == null }
        // LoginActivity is started from the application context and carries the session_expired
        // text in its message extra.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        val message = RuntimeEnvironment.getApplication().getString(R.string.session_expired)
        assertEquals(message, started.getStringExtra("message"))
        // The user name is cleared along with the token.
        assertNull(TestBackend.prefs().getString("user_name", null))
        // Opening LoginActivity with that intent must show the message as a toast.
        Robolectric.buildActivity(LoginActivity::class.java, started).setup()
        TestBackend.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(message, ShadowToast.getTextOfLatestToast())
    }

    // ---- the rules the jobs rest on

    @Test
    fun emptyFieldsGiveTheirErrorsAndSendNothing() {
        server = TestBackend.start()
        UpdateDialogs.updateCheckStarted = true
        // Empty fields must set both field errors: no screen starts and the progress bar stays
        // hidden.
        val activity = login("", "")
        assertEquals(activity.getString(R.string.error_email_required), activity.findViewById<TextInputLayout>(R.id.email_layout).error)
        assertEquals(activity.getString(R.string.error_password_required), activity.findViewById<TextInputLayout>(R.id.password_layout).error)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.findViewById<View>(R.id.progress).isShown)
    }

    @Test
    fun wrongCredentialsShowTheServersErrorAndStoreNothing() {
        server = TestBackend.start()
        UpdateDialogs.updateCheckStarted = true
        val activity = login("cashier@greenvalley.test", "wrong")
        TestBackend.idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("These credentials do not match our records.", ShadowToast.getTextOfLatestToast())
        assertNull(TestBackend.prefs().getString("token", null))
        assertNull(shadowOf(activity).nextStartedActivity)
        // After the failed reply the login button is enabled again, and no token has been stored.
        assertTrue(activity.findViewById<View>(R.id.login_button).isEnabled)
    }

    @Test
    fun aLoggedInStartGoesStraightToMain() {
        server = TestBackend.start()
        // With a token stored, the login screen starts MainActivity and finishes during setup,
        // with no looper idling needed.
        TestBackend.prefs().edit().putString("token", "t").commit()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
