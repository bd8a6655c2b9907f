package com.teldalin.pos.data.remote.dto

/**
 * Generic single-object envelope: `{ "data": { … } }`.
 */
data class SingleEnvelope<T>(  val data: T)
