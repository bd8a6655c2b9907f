/*
 * A page of results: page 3 of lastPage 5 has more, but 5 of 5 has none.
 */
package com.teldalin.pos.data.model

data class Page<T>(
    val items: List<T>,
    val page: Int,
    val lastPage: Int,
    val total: Int
) {
    val hasMore: Boolean get() = page < lastPage
}
