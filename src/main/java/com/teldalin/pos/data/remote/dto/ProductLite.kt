/*
 * Carries just a product's name and code, both of which may be null.
 */
package com.teldalin.pos.data.remote.dto

data class ProductLite(val name: String?, val code: String?)
