/*
 * Holds a customer lookup result: the customer if found, plus a nullable flag for whether an
 * access code is required.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CustomerLookupData(
    val customer: CustomerDto?,
    @SerializedName("requires_access_code") val requiresAccessCode: Boolean?,
)
