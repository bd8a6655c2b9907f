/*
 * Builds an update check request from a version code, with device type defaulting to "android" and
 * app to APP_POS_SHOP.
 */
package com.teldalin.pos.data.remote.dto

import A3.b_2

data class AppUpdateRequest(
    @b_2("version_code") val versionCode: Int,
    @b_2("device_type") val deviceType: String = "android",
    val app: String = APP_POS_SHOP,
) {
    companion object {
        const val APP_POS_SHOP = "pos_shop"
    }
}
