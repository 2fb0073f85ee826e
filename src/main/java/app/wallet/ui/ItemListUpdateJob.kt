/*
 * Gets the repository's category source from the view model and passes it to UiHelpers.runInScope,
 * together with a SaveNftCategoryOrder built from the given items.
 */
package app.wallet.ui

import app.ui.actions.AppViewModel
import java.util.ArrayList
import app.wallet.query.SaveNftCategoryOrder
import shared.UiHelpers

internal class ItemListUpdateJob(
    private val viewModel: AppViewModel,
    private val items: ArrayList<Any?>,
) {
    suspend fun run() {
        val repo = viewModel.repository
        val categories = repo.observeCategories()
        UiHelpers.runInScope(categories, SaveNftCategoryOrder(items))
    }
}
