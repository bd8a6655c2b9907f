/*
 * Runs the JSON token refresh call through MessageParser under the given key.
 */
package app.catalog

import app.support.Dispatcher

internal class TokenRefresher(
    private val key: String,
    private val client: Dispatcher,
) {
    suspend operator fun invoke(): Any =
        apiCall(key) { client.api.refreshToken("application/json") }
}
