package D

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.ui.actions.AppViewModel
import browser.BrowserScreen
import w0.callComposable
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Screens under the names that the decompiled code calls them by. */
object i {
    /** The browser tab of [viewModel]'s session, [bottomInset] dp above the tab bar. */
    @JvmStatic
    fun b(viewModel: AppViewModel, bottomInset: Float, composer: Composer, changed: Int) = callComposable(composer) {
        BrowserScreen(viewModel.mediaCache, viewModel.isRussian(), bottomInset.dp)
    }

    /** Runs a settings saver on [store] as one edit. */
    @JvmStatic
    suspend fun I(store: DataStore<Preferences>, transform: Function2<*, *, *>): Preferences = BrowserUi.runInScope(store, transform)
}
