/*
 * Holds a customer lookup result: the customer if found, plus a nullable flag for whether an
 * access code is required.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class CustomerLookupData(
    val customer: CustomerDto?,
    @b_2("requires_access_code") val requiresAccessCode: Boolean?,
)
