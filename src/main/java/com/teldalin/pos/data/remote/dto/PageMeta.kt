/*
 * Paging details: current page, last page and total count, all nullable.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PageMeta(
    @SerializedName("current_page") val currentPage: Int?,
    @SerializedName("last_page") val lastPage: Int?,
    val total: Int?,
)
