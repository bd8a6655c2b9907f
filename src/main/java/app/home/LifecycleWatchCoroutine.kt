package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun watchLifecycle(host: HomeFragment) {
    val lifecycle = host.viewLifecycleOwner.lifecycle
    if (lifecycle.currentState == Lifecycle.State.DESTROYED)
        return
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { syncCatalog(host) }
}
