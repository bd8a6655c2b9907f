/*
 * Exercises the main activity and its settings under Robolectric at a fixed phone screen size,
 * with a stub backend started and a cashier signed in before each test. open builds the main
 * activity and blocks until CatalogCache reports no load in progress. settings does the same, then
 * opens the settings through their floating button. Most steps click a view and then move the main
 * looper clock 800 ms, so fragment transactions and posted work finish before the assertions. The
 * process's default locale is captured when the test instance is made and restored after each
 * test.
 */
package com.teldalin.pos.ui.main

import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.teldalin.pos.R
import com.teldalin.pos.ui.auth.LoginActivity
import com.teldalin.pos.ui.auth.TestBackend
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import session.LockState
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Locale

/** The main-screen and settings jobs, as a signed-in user runs them against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainJobsTest {
    private lateinit var server: StubServer
    private val locale = Locale.getDefault()

    @Before
    fun signIn() {
        server = TestBackend.start()
        runBlocking { ViewUtils.dispatcher.login("cashier@greenvalley.test", "cashier123", "x") }
    }

    @After
    fun stop() {
        server.stop()
        Locale.setDefault(locale) // the Arabic screens set the process's default locale
    }

    /**
     * 800 ms by default, enough for a click's fragment swap and posted work in these tests.
     */
    private fun settle(ms: Long = 800) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The main screen, once its catalog refresh is done (none may be left running into the next test). */
    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup()
        .also { TestBackend.idleUntil { !CatalogCache.catalogState.value.isLoading } }

    /**
     * The fragment now in the container. Throws if there is none.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!

    private fun settings(): ActivityController<MainActivity> =
        open().also {
            settle()
            it.get().findViewById<View>(R.id.fab_settings).performClick()
            settle()
        }

    private fun click(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun tabsSwapTheirFragmentsWithTheTabStylesAndTheTabSurvivesRecreation() {
        val controller = open()
        var main = controller.get()
        settle()
        // Tab icons are tinted with SRC_ATOP filters. PorterDuffColorFilter equality compares
        // color and mode, so new filters can stand in for the ones the activity set.
        val green = PorterDuffColorFilter(ContextCompat.getColor(main, R.color.BrandGreen), PorterDuff.Mode.SRC_ATOP)
        val gray = PorterDuffColorFilter(ContextCompat.getColor(main, R.color.BrandGray), PorterDuff.Mode.SRC_ATOP)
        assertEquals("HomeFragment", shown(main).javaClass.simpleName)
        for ((tab, fragment) in listOf(R.id.tab_analytics to "SalesReportFragment", R.id.tab_returns to "SalesListFragment")) {
            click(main, tab)
            assertEquals(fragment, shown(main).javaClass.simpleName)
        }
        // The returns list opened from its tab has "returns" false in its arguments.
        // showReturnsTab(true) further down sets it to true.
        assertFalse(shown(main).requireArguments().getBoolean("returns"))
        assertEquals(green, main.findViewById<ImageView>(R.id.icon_returns).colorFilter)
        assertEquals(gray, main.findViewById<ImageView>(R.id.icon_home).colorFilter)
        // Only the active tab's dot is visible. The others are INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.dot_returns).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.dot_analytics).visibility)
        val list = shown(main)
        click(main, R.id.tab_returns) // the active tab again: the same list stays
        assertTrue(list === shown(main))

        click(main, R.id.fab_settings)
        assertEquals("SettingsFragment", shown(main).javaClass.simpleName)
        // Opening the settings hides the returns dot.
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.dot_returns).visibility)
        // Recreation keeps the settings shown, and selectedTab reads 3 for it.
        controller.recreate()
        main = controller.get()
        settle()
        assertEquals("SettingsFragment", shown(main).javaClass.simpleName)
        assertEquals(3, main.selectedTab)

        main.showReturnsTab(true) // as the home screen's Returns tile does
        settle()
        controller.recreate()
        main = controller.get()
        settle()
        // After recreation the list is rebuilt with "returns" still true, and its dot is back.
        assertTrue(shown(main).requireArguments().getBoolean("returns"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.dot_returns).visibility)
    }

    @Test
    fun settingsShowsTheUserAndItsSwitchesAndOptionsTakeEffect() {
        val main = settings().get()
        val prefs = TestBackend.prefs()
        assertEquals("Yusuf Amin", main.findViewById<TextView>(R.id.options_layout).text.toString())
        assertEquals("cashier@greenvalley.test", main.findViewById<TextView>(R.id.option_list).text.toString())
        assertEquals("YA", main.findViewById<TextView>(R.id.user_initial).text.toString())

        val tenMinutes = main.findViewById<TextView>(R.id.opt_10m)
        // The timeout options stay disabled until the lock is turned on.
        assertFalse(tenMinutes.isEnabled)
        // lock_update stores lock_enabled as true and enables the timeout options and option_grid.
        click(main, R.id.lock_update)
        assertTrue(prefs.getBoolean("lock_enabled", false))
        assertTrue(tenMinutes.isEnabled && main.findViewById<View>(R.id.option_grid).isEnabled)
        assertEquals("10 min", tenMinutes.text.toString())
        tenMinutes.performClick()
        settle()
        // Choosing "10 min" sets LockState's timeout to 10 and leaves only that option selected.
        assertEquals(10, LockState.getTimeout())
        assertTrue(tenMinutes.isSelected)
        assertFalse(main.findViewById<View>(R.id.opt_5m).isSelected)

        click(main, R.id.biometric_toggle)
        assertTrue(prefs.getBoolean("camera_scan_v2", false))
        // Auto rotation requests FULL_USER. Portrait requests PORTRAIT and also stores auto_rotate
        // as false.
        click(main, R.id.rotate_auto)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_USER, main.requestedOrientation)
        click(main, R.id.rotate_portrait)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)
        assertFalse(prefs.getBoolean("auto_rotate", true))
    }

    @Test
    fun arabicShowsTheScreensInArabicRightToLeft() {
        val controller = settings()
        // Choosing Arabic stores "lang"; the screen is recreated so the setting is read again.
        controller.get().findViewById<View>(R.id.lang_ar).performClick()
        settle()
        controller.recreate()
        val main = controller.get()
        settle()
        assertEquals("ar", TestBackend.prefs().getString("lang", null))
        assertEquals("SettingsFragment", shown(main).javaClass.simpleName)
        // The window lays out right-to-left, and strings come from the Arabic resources.
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.window.decorView.layoutDirection)
        assertEquals("الإعدادات", main.getString(R.string.tab_settings))
        assertEquals("تسجيل الخروج", main.findViewById<TextView>(R.id.opt_clear).text.toString())
    }

    @Test
    fun profileLogsOutThroughTheServerAndReturnsToLogin() {
        val main = settings().get()
        val token = TestBackend.prefs().getString("token", null)!!
        // opt_clear opens a confirmation dialog, and its positive button starts the logout.
        click(main, R.id.opt_clear)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestBackend.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertNull(TestBackend.prefs().getString("token", null))
        // The old token now gets 401 from the server, so the logout ended the session there too.
        val call = URL(server.url() + "settings").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(401, call.responseCode)
    }

    @Test
    fun changePinChecksTheCurrentPinTheFormatAndTheConfirmationBeforeSaving() {
        // The lock must be on for the security card to show.
        TestBackend.prefs().edit().putBoolean("lock_enabled", true).commit()
        val main = settings().get()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.security_card).visibility)
        // option_grid opens the change-PIN dialog.
        click(main, R.id.option_grid)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Fills all three fields and presses save. The dialog stays open on an error, so the same
        // dialog serves every try.
        fun attempt(current: String, new: String, confirm: String) {
            dialog.findViewById<TextView>(R.id.current_pin)!!.text = current
            dialog.findViewById<TextView>(R.id.new_pin)!!.text = new
            dialog.findViewById<TextView>(R.id.confirm_pin)!!.text = confirm
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle(100)
        }
        fun error(id: Int) = dialog.findViewById<TextInputLayout>(id)!!.error?.toString()
        // The checks run in order: current PIN, then format, then confirmation. Each try fixes the
        // field before, so the next error shows.
        attempt("0000", "5678", "5678")
        assertEquals(main.getString(R.string.pin_wrong), error(R.id.current_pin_layout))
        attempt("1234", "56a8", "56a8")
        // A right current PIN clears that field's earlier error.
        assertNull(error(R.id.current_pin_layout))
        // A non-digit character fails the format check.
        assertEquals(main.getString(R.string.pin_invalid_format), error(R.id.new_pin_layout))
        attempt("1234", "5678", "5679")
        assertEquals(main.getString(R.string.pin_mismatch), error(R.id.confirm_pin_layout))
        assertTrue(dialog.isShowing)
        assertEquals("1234", TestBackend.prefs().getString("pin", "1234"))
        attempt("1234", "5678", "5678")
        // A valid change closes the dialog, stores the new PIN, shows pin_updated and hides the
        // security card.
        assertFalse(dialog.isShowing)
        assertEquals("5678", TestBackend.prefs().getString("pin", null))
        assertEquals(main.getString(R.string.pin_updated), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, main.findViewById<View>(R.id.security_card).visibility)
    }
}
