/*
 * Loads the categories for the key from the repository that CatalogCache provides.
 */
package app.catalog

import com.teldalin.pos.data.model.Category

internal class RepositoryCallRunner(
    private val key: String,
) {
    suspend operator fun invoke(): SaleResult<List<Category>> = CatalogCache.posRepository.getCategories(key)
}
