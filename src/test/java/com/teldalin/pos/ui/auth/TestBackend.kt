package com.teldalin.pos.ui.auth

import android.os.Looper
import api.AuthInterceptor
import com.teldalin.pos.PosApp
import com.teldalin.pos.data.remote.dto.LoginData
import com.teldalin.pos.data.remote.dto.LoginRequest
import core.ViewUtils
import dialogs.UpdateDialogs
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.LockState
import stubs.server.StubServer
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

/**
 * The stubs/ backend for tests and the start command: a server on a free port, and the app's
 * services built again by PosApp.onCreate against it (Robolectric creates PosApp before a test can
 * set the pref server_url). The app's process-wide statics are reset, as a new process has them.
 */
object TestBackend {
    val SEED: Path = Paths.get("stubs", "data", "seed.json")

    fun start(seed: Path = SEED, port: Int = 0): StubServer {
        val server = StubServer.start(port, seed)
        UpdateDialogs.pendingUpdate = null
        UpdateDialogs.updateDialog = null
        UpdateDialogs.updateCheckStarted = false
        AuthInterceptor.sessionEnding = false
        LockState.locked = false
        LockState.lastActivityElapsed = 0
        val app = RuntimeEnvironment.getApplication() as PosApp
        app.getSharedPreferences("teldalin_pos", 0).edit().clear().putString("server_url", server.url()).commit()
        app.onCreate()
        return server
    }

    /** A copy of the seed with [from] replaced by [to], for a test that needs other data. */
    fun seedWith(from: String, to: String): Path {
        val text = Files.readString(SEED)
        check(text.contains(from)) { "seed has no $from" }
        return Files.createTempFile("seed", ".json").also { Files.writeString(it, text.replace(from, to)) }
    }

    /** Runs the main looper until [done] (the backend answers on OkHttp's threads), at most 10 s. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun prefs() = ViewUtils.prefs.preferences

    /** Signs [email] in through the API and keeps the token, as a login does. */
    fun signIn(email: String = "cashier@greenvalley.test", password: String = "cashier123"): LoginData =
        runBlocking { ViewUtils.api.login(LoginRequest(email, password)) }.body()!!.data!!
            .also { prefs().edit().putString("token", it.token).commit() }
}
