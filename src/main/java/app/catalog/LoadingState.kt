/*
 * State of the catalog download that CatalogCache publishes: the time of the last successful load
 * (null before any), whether a load is running, and the last load's error.
 */
package app.catalog

data class LoadingState(
    val timestamp: Long?,
    val isLoading: Boolean,
    val error: String?,
)
