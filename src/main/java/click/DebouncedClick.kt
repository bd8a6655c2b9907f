/*
 * The debounced click as a Kotlin extension on View, as the label screen's preview sheet sets it:
 * the same throttle as UpdateDialogs.setDebouncedClick (clicks within intervalMs of the last one
 * are ignored).
 */
package click

import android.view.View
import dialogs.UpdateDialogs

fun View.setDebouncedClickListener(intervalMs: Long, action: (View) -> Unit) {
    UpdateDialogs.setDebouncedClick(this, intervalMs, action)
}
