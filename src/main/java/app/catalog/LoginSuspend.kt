/*
 * Stats and login wrappers that return the raw response and leave status handling to callers.
 */
package app.catalog

import com.teldalin.pos.data.remote.dto.LoginRequest

suspend fun StatsClient.getRangeTotals(from: String, to: String): ApiResponse =
    api.getRangeTotals(from, to)

suspend fun StatsClient.getRangeTotalsChecked(from: String, to: String): ApiResponse =
    api.getRangeTotals(from, to)

/**
 * Requests one transaction per page within the range, with no sort or transaction-number filter.
 */
suspend fun StatsClient.getDaySales(from: String, to: String): ApiResponse =
    api.getTransactions(
        page = 1,
        perPage = 1,
        sortBy = null,
        fromDate = from,
        toDate = to,
        transactionNo = null,
    )

suspend fun LoginSource.login(username: String, password: String): ApiResponse {
    // Sends the trimmed username, the unchanged password and the stored "lang" preference, falling
    // back to "en" when it is unset.
    return api.login(LoginRequest(username.trim(), password, creds.preferences.getString("lang", "en") ?: "en"))
}
