/*
 * Paging details: current page, last page and total count, all nullable.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class PageMeta(
    @b_2("current_page") val currentPage: Int?,
    @b_2("last_page") val lastPage: Int?,
    val total: Int?,
)
