/*
 * Describes the result of an app update check, carried in the data field of AppUpdateEnvelope.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class AppUpdateData(
    val app: String?,
    @b_2("update_available") val updateAvailable: Boolean?,
    @b_2("update_type") val updateType: String?,
    @b_2("latest_version_name") val latestVersionName: String?,
    @b_2("store_url") val storeUrl: String?,
    val message: String?,
)
