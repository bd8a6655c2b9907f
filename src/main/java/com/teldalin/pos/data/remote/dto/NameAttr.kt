/*
 * Holds a single nullable name.
 */
package com.teldalin.pos.data.remote.dto

data class NameAttr(val name: String?)
