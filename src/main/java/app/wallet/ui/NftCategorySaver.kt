package app.wallet.ui

import app.ui.actions.AppViewModel
import java.util.LinkedHashSet

class NftCategorySaver(
    private val viewModel: AppViewModel,
    private val selectedCategories: LinkedHashSet<*>
) {
    suspend fun save() {
        // Persists selectedCategories into the repository's data store through
        // BrowserUi.editPreferences.
        BrowserUi.editPreferences(viewModel.repository.dataStore, NftCategoryRawValueCollector(selectedCategories))
    }
}
