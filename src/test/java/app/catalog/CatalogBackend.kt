package app.catalog

import com.teldalin.pos.PosApp
import core.ViewUtils
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import settings.AppPrefs
import stubs.server.StubServer

/**
 * The stubs/ backend on a free port, the app's services built by PosApp.onCreate against it (pref
 * server_url), the catalog cache emptied and, unless told otherwise, the cashier signed in.
 */
object CatalogBackend {
    const val CASHIER = "cashier@greenvalley.test"

    fun start(signIn: Boolean = true): StubServer {
        val server = StubServer.start(0)
        val app = RuntimeEnvironment.getApplication() as PosApp
        app.getSharedPreferences(AppPrefs.FILE, 0).edit().clear().putString("server_url", server.url()).commit()
        app.onCreate()
        CatalogCache.clearCache()
        if (signIn) runBlocking { ViewUtils.dispatcher.login(CASHIER, "cashier123", "offline") }
        return server
    }
}
