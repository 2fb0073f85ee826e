/*
 * Saves a set of chosen NFT categories into the repository's data store by passing a
 * NftCategoryRawValueCollector built from them to BrowserUi.editPreferences. The secondary
 * constructor copies any Set into a LinkedHashSet, which keeps its iteration order.
 */
package app.wallet.ui

import app.ui.actions.AppViewModel
import app.wallet.query.NftCategoryRawValueCollector
import java.util.LinkedHashSet

class NftCategorySaver(
    private val viewModel: AppViewModel,
    private val selectedCategories: LinkedHashSet<*>
) {
    /** The categories as the visibility toggle holds them. */
    constructor(viewModel: AppViewModel, selectedCategories: Set<*>) : this(viewModel, LinkedHashSet(selectedCategories))

    /**
     * Same as save.
     */
    suspend fun run() = save()

    suspend fun save() {
        BrowserUi.editPreferences(viewModel.repository.dataStore, NftCategoryRawValueCollector(selectedCategories))
    }
}
