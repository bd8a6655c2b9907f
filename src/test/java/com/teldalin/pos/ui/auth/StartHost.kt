package com.teldalin.pos.ui.auth

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import printer.PrinterHost
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: the stubs/ backend and the app under Robolectric (its host here).
 * PosApp is created, the launcher activity shows, its visible texts are printed and a PNG of it is
 * written to target/start/. With -Dstart.login=EMAIL:PASSWORD it types them and presses Log in, then
 * shows the screen that opens. -Dstart.port picks the backend's port (default: a free one).
 * Not a test: run only through the start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartHost {
    @Test
    fun start() {
        val server = TestBackend.start(port = (System.getProperty("start.port") ?: "0").toInt())
        println("Backend (stubs/): ${server.url()}")
        val app = RuntimeEnvironment.getApplication()
        // The terminal's printer: the stand-in (stubs/) writes what it prints to target/printer/
        PrinterHost.install(app, File("target/printer").apply { deleteRecursively(); mkdirs() }, (System.getProperty("start.printer.mode") ?: "0").toInt())
        println("Printer (stubs/): target/printer/")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        TestBackend.idleUntil { true }
        show(activity, "launcher")

        val login = System.getProperty("start.login")
        if (!login.isNullOrEmpty()) {
            val (email, password) = login.split(":", limit = 2)
            activity.findViewById<EditText>(com.teldalin.pos.R.id.email).setText(email)
            activity.findViewById<EditText>(com.teldalin.pos.R.id.password).setText(password)
            activity.findViewById<View>(com.teldalin.pos.R.id.login_button).performClick()
            // Until the next screen starts or a message (such as wrong credentials) shows
            var next: Intent? = null
            TestBackend.idleUntil { next = shadowOf(activity).nextStartedActivity; next != null || ShadowToast.getLatestToast() != null }
            next?.let {
                activity = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
                TestBackend.idleUntil { true }
            }
            show(activity, "after-login")
        }
        server.stop()
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}: visible texts")
        texts(root).forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("  [toast] $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        val file = File("target/start/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen: ${file.path}")
    }

    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is ViewGroup) return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        if (view !is TextView) return emptyList()
        val text = view.text?.toString().orEmpty()
        val hint = if (view is EditText && text.isEmpty()) view.hint?.toString() else null
        return listOfNotNull(text.takeIf { it.isNotBlank() }, hint?.let { "[$it]" })
    }
}
