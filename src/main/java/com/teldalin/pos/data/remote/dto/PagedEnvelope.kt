/*
 * Pairs a nullable list of items with its nullable PageMeta paging details.
 */
package com.teldalin.pos.data.remote.dto

data class PagedEnvelope<T>(val data: List<T>?, val meta: PageMeta?)
