/*
 * Pairs a nullable category id with nullable NameAttr attributes.
 */
package com.teldalin.pos.data.remote.dto

data class CategoryRes(val id: Int?, val attributes: NameAttr?)
