/*
 * Describes the result of an app update check, carried in the data field of AppUpdateEnvelope.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AppUpdateData(
    val app: String?,
    @SerializedName("update_available") val updateAvailable: Boolean?,
    @SerializedName("update_type") val updateType: String?,
    @SerializedName("latest_version_name") val latestVersionName: String?,
    @SerializedName("store_url") val storeUrl: String?,
    val message: String?,
)
