/*
 * Loads the categories for the key from the repository that CatalogCache provides.
 */
package app.catalog

internal class RepositoryCallRunner(
    private val key: String,
) {
    suspend operator fun invoke(): Any = CatalogCache.getPosRepository().getCategories(key)
}
