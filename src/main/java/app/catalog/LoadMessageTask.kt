/*
 * The safe API call every repository call runs through: apiCall (also MessageParser.loadMessage)
 * runs the call's block on the IO dispatcher inside safeCall, so a response or a thrown failure
 * comes back as a SaleResult. LoadMessageTask is the body it hands to withContext.
 */
package app.catalog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A Retrofit response of any body type, as the call wrappers return it. */
typealias ApiResponse = retrofit2.Response<*>

@Suppress("UNCHECKED_CAST")
suspend fun <T> apiCall(label: String, block: suspend () -> retrofit2.Response<T>): SaleResult<T> =
    withContext(Dispatchers.IO, LoadMessageTask(block, label)) as SaleResult<T>

class LoadMessageTask(
    private val block: suspend () -> ApiResponse,
    private val label: String,
) : suspend (CoroutineScope) -> SaleResult<*> {
    override suspend fun invoke(scope: CoroutineScope): SaleResult<*> = safeCall(label, block)
}

/** SaleResult.Success under the name most callers use. */
typealias SaleSuccess<T> = SaleResult.Success<T>
