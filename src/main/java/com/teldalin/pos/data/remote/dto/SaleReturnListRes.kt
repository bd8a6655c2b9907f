/*
 * A single sale-return list entry, made of a nullable id and nullable attributes.
 */
package com.teldalin.pos.data.remote.dto

data class SaleReturnListRes(  val id: Int?, val attributes: SaleReturnAttrs?)
