/*
 * Customer record pairing a nullable id with nullable attributes.
 */
package com.teldalin.pos.data.remote.dto

data class CustomerRes(val id: Int?, val attributes: CustomerAttrs?)
