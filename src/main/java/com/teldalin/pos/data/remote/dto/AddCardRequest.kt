/*
 * Pairs a card code with the numeric id of the customer it belongs to.
 */
package com.teldalin.pos.data.remote.dto

data class AddCardRequest(val code: String, val customerId: Int)
