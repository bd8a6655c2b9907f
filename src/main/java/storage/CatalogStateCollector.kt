package storage

import android.text.format.DateUtils
import android.view.View
import app.catalog.LoadingState
import app.home.HomeFragment
import com.teldalin.pos.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home tab's catalog sync row, following the catalog state: the spinner while a sync runs,
 * then the last sync's time, or its error. The kind is the number the code passes (2).
 */
class CatalogStateCollector(kind: Int, private val host: HomeFragment) : FlowCollector<LoadingState> {
    override suspend fun emit(value: LoadingState) {
        val binding = host.binding ?: return
        binding.syncProgress.visibility = if (value.isLoading) View.VISIBLE else View.GONE
        val timestamp = value.timestamp
        binding.syncText.text = when {
            value.error != null -> value.error
            timestamp != null -> host.getString(
                R.string.catalog_synced_at,
                DateUtils.formatDateTime(host.requireContext(), timestamp, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            )
            else -> host.getString(R.string.catalog_not_synced)
        }
    }
}
