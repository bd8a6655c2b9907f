/*
 * Generic wrapper whose only content is a nullable list of items of type T.
 */
package com.teldalin.pos.data.remote.dto

data class ListEnvelope<T>(val data: List<T>?)
