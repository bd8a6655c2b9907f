/*
 * Tests the idle lock under Robolectric with a stub backend. Before each test a server starts, a
 * cashier signs in through the dispatcher, lock_enabled is turned on and the timeout is set to one
 * minute. The lock screen is built with LockState.locked already true, and its PIN pad is driven
 * by clicking keypad buttons found by their labels. The timing tests move the main looper's clock
 * forward instead of waiting, so minute-long timeouts and the 30 s block finish instantly.
 * LockState is read and written without an instance, so each test sets the values it relies on.
 */
package com.teldalin.pos.ui.lock

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.teldalin.pos.R
import com.teldalin.pos.ui.auth.LoginActivity
import com.teldalin.pos.ui.auth.TestBackend
import com.teldalin.pos.ui.main.MainActivity
import app.catalog.CatalogCache
import core.ViewUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.LockState
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The idle lock: the lock check on the app's screens and the PIN pad of LockActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LockJobsTest {
    private lateinit var server: StubServer

    @Before
    fun signInWithTheLockOn() {
        server = TestBackend.start()
        runBlocking { ViewUtils.dispatcher.login("cashier@greenvalley.test", "cashier123", "x") }
        TestBackend.prefs().edit().putBoolean("lock_enabled", true).commit()
        // The timeout is in minutes: 1 means the lock opens after 60 s without activity.
        LockState.setTimeout(1)
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Moves the main looper clock by ms and runs the delayed posts due in that span. No real time
     * passes.
     */
    private fun settle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun lock(): LockActivity {
        // Sets locked before the screen is built, as the lock check itself would.
        LockState.locked = true
        return Robolectric.buildActivity(LockActivity::class.java).setup().get()
    }

    private fun key(lock: LockActivity, text: String): Button {
        val pad = lock.findViewById<ViewGroup>(R.id.keypad)
        // Looks only at the keypad's direct children. Every child must be a Button or the cast
        // throws.
        return (0 until pad.childCount).map { pad.getChildAt(it) as Button }.first { it.text.toString() == text }
    }

    /**
     * Each character clicks its digit key, and four digits make one attempt.
     */
    private fun type(lock: LockActivity, pin: String) = pin.forEach { key(lock, it.toString()).performClick() }

    private fun message(lock: LockActivity) = lock.findViewById<TextView>(R.id.lock_message).text.toString()

    @Test
    fun anIdleScreenOpensTheLockAfterTheChosenTimeout() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.idleUntil { !CatalogCache.catalogState.value.isLoading } // its catalog refresh is done with
        // touch records the last activity, and the idle timeout counts from here.
        LockState.touch()
        settle(45_000)
        assertNull(shadowOf(main).nextStartedActivity) // 45 s of a 1 min timeout: still open
        // 45 s + 30 s = 75 s passes the 60 s timeout, so the lock activity starts and locked turns
        // true.
        settle(30_000)
        assertEquals(LockActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(LockState.locked)
    }

    @Test
    fun theRightPinUnlocksAfterABackspaceAndBackStaysOnTheLock() {
        val lock = lock()
        // Back is swallowed, and the lock screen does not finish.
        lock.onBackPressedDispatcher.onBackPressed()
        assertFalse(lock.isFinishing)
        type(lock, "12")
        key(lock, "⌫").performClick()
        // One dot per digit out of four: "12" followed by a backspace leaves one filled.
        assertEquals("● ○ ○ ○", lock.findViewById<TextView>(R.id.pin_display).text.toString())
        // "1" plus "234" makes 1234, the PIN in effect, which finishes the screen and clears
        // locked.
        type(lock, "234")
        assertTrue(lock.isFinishing)
        assertFalse(LockState.locked)
    }

    @Test
    fun wrongPinsCountDownToAThirtySecondBlock() {
        val lock = lock()
        type(lock, "0000")
        // After the first wrong PIN, 4 tries are left, so five wrong PINs in all lead to the
        // block.
        assertEquals(lock.getString(R.string.lock_wrong_pin, 4), message(lock))
        repeat(4) { type(lock, "0000") }
        settle(1_000)
        // One second after the fifth wrong PIN, the countdown shows 30 s.
        assertEquals(lock.getString(R.string.lock_countdown, 30), message(lock))
        type(lock, "1234") // blocked: the right PIN is not even taken
        assertFalse(lock.isFinishing)
        // 1 s + 28.5 s = 29.5 s, still inside the 30 s block. One more second ends it.
        settle(28_500)
        assertFalse(lock.isFinishing)
        settle(1_000)
        assertEquals(lock.getString(R.string.lock_cancelled), message(lock))
        type(lock, "1234")
        assertTrue(lock.isFinishing)
    }

    @Test
    fun pinResetLogsOutThroughTheServerAndPutsTheDefaultPinBack() {
        // Stores a PIN other than 1234 first, so the check below shows the reset put 1234 back.
        TestBackend.prefs().edit().putString("pin", "5678").commit()
        val token = TestBackend.prefs().getString("token", null)!!
        val lock = lock()
        key(lock, lock.getString(R.string.lock_forgot_pin)).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits on a condition rather than a fixed time, because the logout goes through the
        // server before the login screen starts.
        TestBackend.idleUntil { shadowOf(lock).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(lock).nextStartedActivity.component!!.className)
        assertEquals("1234", TestBackend.prefs().getString("pin", null))
        assertNull(TestBackend.prefs().getString("token", null))
        val call = URL(server.url() + "settings").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer $token")
        // The old token now gets 401 from the server, so the logout ended the session there too.
        assertEquals(401, call.responseCode)
    }

    @Test
    fun theLockCheckReadsTheSettingsTimeoutInMinutesAndSparesLoginAndOffLocks() {
        // the option the settings show as "10 min" is what the check waits for
        LockState.setTimeout(LockState.timeoutOptions[2])
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestBackend.idleUntil { !CatalogCache.catalogState.value.isLoading } // its catalog refresh is done with
        LockState.touch()
        // Nine minutes falls short of ten, and 9 min + 75 s passes it.
        settle(9 * 60_000L)
        assertNull(shadowOf(main).nextStartedActivity)
        settle(75_000)
        assertTrue(LockState.locked)
        assertEquals(LockActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // the login screen never locks, nor does a screen with the lock off
        LockState.locked = false
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Called on the login screen while locked is false.
        login.launchLockIfIdle()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertNull(shadowOf(login).nextStartedActivity) // its signed-in start goes on to main, never to the lock
        TestBackend.prefs().edit().putBoolean("lock_enabled", false).commit()
        // With lock_enabled off, the check leaves locked false, even though main has been idle
        // well past its timeout.
        main.launchLockIfIdle()
        assertFalse(LockState.locked)
    }
}
