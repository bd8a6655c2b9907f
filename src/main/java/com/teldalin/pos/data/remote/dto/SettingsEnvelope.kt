package com.teldalin.pos.data.remote.dto

// Envelope: `{ "data": { "attributes": { … } } }`
data class SettingsEnvelope(  val data: SettingsData?)
