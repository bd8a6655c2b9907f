/*
 * Wraps the settings attributes, which may be null.
 */
package com.teldalin.pos.data.remote.dto

data class SettingsData(  val attributes: SettingsAttrs?)
