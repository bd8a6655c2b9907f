/*
 * Stats and login wrappers that return the raw response and leave status handling to callers.
 */
package app.catalog

import app.reports.SalesReportRepository
import app.support.Dispatcher
import kotlin.coroutines.Continuation
import com.teldalin.pos.data.remote.dto.LoginRequest

suspend fun SalesReportRepository.getRangeTotals(from: String, to: String): ApiResponse =
    api.getRangeTotals(from, to)

suspend fun SalesReportRepository.getRangeTotalsChecked(from: String, to: String): ApiResponse =
    api.getRangeTotals(from, to)

/**
 * Requests one transaction per page within the range, with no sort or transaction-number filter.
 */
suspend fun SalesReportRepository.getDaySales(from: String, to: String): ApiResponse =
    api.getSales(
        page = 1,
        perPage = 1,
        sortBy = null,
        from = from,
        to = to,
        search = null,
    )

suspend fun Dispatcher.login(username: String, password: String): ApiResponse {
    // Sends the trimmed username, the unchanged password and the stored "lang" preference, falling
    // back to "en" when it is unset.
    return api.login(LoginRequest(username.trim(), password, creds.preferences.getString("lang", "en") ?: "en"))
}

/**
 * The stats and login calls above as one suspend block, chosen by kind: 1 the day's sales count
 * (getDaySales), 2 the range totals, 3 login with the two strings as user and password, any other
 * the range totals.
 */
@Suppress("UNCHECKED_CAST")
class LoginSuspend<T>(
    private val receiver: Any,
    private val first: String,
    private val second: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> retrofit2.Response<T> {
    override suspend fun invoke(): retrofit2.Response<T> = when (kind) {
        1 -> (receiver as SalesReportRepository).getDaySales(first, second)
        2 -> (receiver as SalesReportRepository).getRangeTotalsChecked(first, second)
        3 -> (receiver as Dispatcher).login(first, second)
        else -> (receiver as SalesReportRepository).getRangeTotals(first, second)
    } as retrofit2.Response<T>
}
