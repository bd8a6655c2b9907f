/*
 * Runs catalog state collection only while the fragment's view lifecycle is at least STARTED,
 * restarting it on each start and cancelling it on stop; LifecycleWatchCoroutine's invoke just
 * calls watchLifecycle.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun watchLifecycle(host: HomeFragment) {
    // The view lifecycle ties collection to the view, not the fragment.
    val lifecycle = host.viewLifecycleOwner.lifecycle
    if (lifecycle.currentState == Lifecycle.State.DESTROYED)
        return
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { syncCatalog(host) }
}

/** watchLifecycle as the suspend lambda object HomeFragment launches (its last argument is unused). */
class LifecycleWatchCoroutine(private val host: HomeFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = watchLifecycle(host)
}
