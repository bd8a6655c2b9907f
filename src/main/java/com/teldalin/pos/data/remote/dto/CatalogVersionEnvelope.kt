/*
 * Wraps CatalogVersionData; when data is null, both version and product count are unknown.
 */
package com.teldalin.pos.data.remote.dto

data class CatalogVersionEnvelope(val data: CatalogVersionData?)
