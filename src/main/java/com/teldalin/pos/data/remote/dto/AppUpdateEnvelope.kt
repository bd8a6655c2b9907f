/*
 * Wraps a nullable success flag and a nullable AppUpdateData payload, so either may be absent.
 */
package com.teldalin.pos.data.remote.dto

data class AppUpdateEnvelope(
    val success: Boolean?,
    val data: AppUpdateData?,
)
