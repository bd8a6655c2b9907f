/*
 * Links the card to the customer through the server. On success the customer's row shows the new
 * card and the status is Done; on failure it is Error with the server's message.
 */
package app.linkcard

import app.catalog.CustomerRow
import app.catalog.Err
import app.catalog.SaleSuccess
import app.catalog.addCard
import app.catalog.apiCall
import core.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LinkCardSubmitCoroutine(
    private val viewModel: LinkCardViewModel,
    private val row: CustomerRow,
    private val card: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        when (val result = apiCall(vm.unknownLabel) { ViewUtils.customerRepository.addCard(row.id, card) }) {
            is SaleSuccess<*> -> {
                @Suppress("UNCHECKED_CAST")
                val rows = (vm.customers.value as List<CustomerRow>?).orEmpty().map {
                    if (it.id != row.id) it
                    else CustomerRow(it.id, it.name, it.username, it.phone, card, it.isFamilyMember, it.nested, it.lastInFamily)
                }
                val linked = rows.count { it.card != null }
                vm.linkedCount.value = linked
                vm.unlinkedCount.value = rows.size - linked
                vm.customers.value = rows
                vm.status.value = Done(row.id, card)
            }
            is Err<*> -> vm.status.value = Error(result.message)
        }
    }
}
