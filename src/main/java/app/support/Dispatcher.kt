/*
 * Sign-in for the whole app, built once by PosApp as kind 24 with the ApiService in first and the
 * AppPrefs in second: login stores the session values, sendMessage asks for a password reset and
 * logout logs out. The library code that R8 merged into this class under other kinds is
 * kept in DispatcherLibraryCode.kt, out of compilation.
 */
package app.support

import android.content.SharedPreferences
import api.ApiService
import app.catalog.ApiCallCoroutine
import app.catalog.CatalogCache
import app.catalog.Err
import app.catalog.SaleResult
import app.catalog.SaleSuccess
import app.catalog.TokenRefresher
import app.catalog.apiCall
import app.catalog.login
import com.teldalin.pos.data.remote.dto.LoginEnvelope
import com.teldalin.pos.data.remote.dto.MessageEnvelope
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Response
import settings.AppPrefs

class Dispatcher {

    // 24, the app's sign-in
    @JvmField
    val kind: Int

    /** The ApiService. */
    @JvmField
    var first: Any? = null

    /** The AppPrefs the session values go to. */
    @JvmField
    var second: Any? = null

    val api: ApiService get() = first as ApiService

    val creds: AppPrefs get() = second as AppPrefs

    // ============ constructors ============

    constructor(firstValue: Any?, kind: Int, secondValue: Any?) {
        this.kind = kind
        this.first = firstValue
        this.second = secondValue
    }

    // ============ suspend bodies ============

    /** Runs the request and turns a successful envelope into its message text. */
    suspend fun sendMessage(
        value: String,
        requestName: String
    ): SaleResult<*> = when (val r =
        apiCall(requestName) { ApiCallCoroutine(0, this, value)() as Response<Any?> } as SaleResult<*>) {
        is SaleSuccess<*> -> SaleSuccess((r.value as MessageEnvelope).message ?: "")
        is Err -> r
    }

    /** Logs in and stores the token, user name, email, store name and role. */
    suspend fun login(
        username: String,
        password: String,
        requestName: String
    ): SaleResult<*> = when (val r =
        apiCall(
            requestName,
        ) { login(username, password) as Response<Any?> } as SaleResult<*>) {
        is SaleSuccess<*> -> {
            val data = (r.value as LoginEnvelope).data
            val tok = data?.token
            // A success envelope without a usable token becomes a failure, carrying the server's
            // message or "Login failed", and nothing is stored.
            if (tok.isNullOrBlank()) {
                Err((r.value as LoginEnvelope).message ?: "Login failed", 0)
            } else {
                val session = this.second as AppPrefs

                val editor = session.preferences as SharedPreferences
                // Each value uses its own edit() and apply(), so these are separate asynchronous
                // writes. Writing a null user name or role removes that key.
                editor.edit().putString("token", tok).apply()

                val userName = data!!.user?.getDisplayName()
                editor.edit().putString("user_name", userName).apply()
                editor.edit().putString("email", data.user?.email).apply()

                val userStoreName = data.user?.storeName

                if (userStoreName != null) {
                    // setStoreName is called only for a non-blank store name; a blank or missing
                    // name skips the call.
                    val storeName = userStoreName.takeIf { it.isNotBlank() }

                    if (storeName != null) {
                        session.setStoreName(storeName)
                    }
                }

                editor.edit().putString("role", data.roles).apply()

                SaleSuccess(data)
            }
        }

        is Err -> r
    }

    /** Logs out on the server, waiting at most 5 seconds, then ends the session here. */
    suspend fun logout(key: String) {
        val interval: Long = 5000
        // The session and the cached catalog are cleared after the call returns or times out.
        withTimeoutOrNull(interval) { TokenRefresher(key, this@Dispatcher)() }
        (this.second as AppPrefs).clear()
        CatalogCache.clearCache()
    }
}
