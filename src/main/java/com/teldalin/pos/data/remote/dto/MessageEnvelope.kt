/*
 * Minimal reply carrying just a message and a success flag, both nullable.
 */
package com.teldalin.pos.data.remote.dto

data class MessageEnvelope(val message: String?, val success: Boolean?)
