/*
 * Builds an update check request from a version code, with device type defaulting to "android" and
 * app to APP_POS_SHOP.
 */
package com.teldalin.pos.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AppUpdateRequest(
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("device_type") val deviceType: String = "android",
    val app: String = APP_POS_SHOP,
) {
    companion object {
        const val APP_POS_SHOP = "pos_shop"
    }
}
