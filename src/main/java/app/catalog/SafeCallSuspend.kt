/*
 * Runs an api call and turns its response or thrown failure into a SaleResult, so callers branch
 * on SaleSuccess or Err instead of catching exceptions.
 */
package app.catalog

import java.io.IOException
import java.util.concurrent.CancellationException

suspend fun safeCall(
    fallbackMessage: String,
    block: suspend () -> ApiResponse,
): SaleResult<*> {
    return try {
        val resp = block()
        val code = resp.raw().code
        if (resp.raw().isSuccessful) {
            // A success status with a null body still yields Err, carrying that status code.
            resp.body()?.let { SaleSuccess(it) } ?: Err("Empty response", code)
        } else {
            val msg = MessageParser.parseMessage(resp) ?: "Error $code"
            Err(msg, code)
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates rather than becoming an Err.
        throw e
    } catch (e: IOException) {
        Err(fallbackMessage, 0)
    } catch (e: Exception) {
        Err(e.message ?: fallbackMessage, 0)
    }
}
