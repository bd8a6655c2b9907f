/*
 * Outcome of one customer lookup by card and amount (StoreRepository.findCustomer): the customer,
 * the server asking for the card's access code, the access code sent being refused, or a failure
 * with its message.
 */
package app.catalog

import com.teldalin.pos.data.remote.dto.CustomerDto

sealed class CustomerLookup {
    data class Found(val customer: CustomerDto) : CustomerLookup()

    data object AccessCodeRequired : CustomerLookup()

    data object AccessCodeRejected : CustomerLookup()

    data class Failed(val message: String) : CustomerLookup()
}
