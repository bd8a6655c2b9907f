/*
 * Runs one suspend action chosen by kind: a token refresh (kind 0) or an overview fetch. Target
 * is cast to the type that each branch needs.
 */
package app.catalog

import app.reports.SalesReportRepository
import app.support.Dispatcher

internal class PreferencesMigrator(
    private val target: Any,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> (target as Dispatcher).api.refreshToken("application/json")

            else -> (target as SalesReportRepository).api.getOverview()
        }
}
