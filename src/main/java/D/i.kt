package D

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.ui.actions.AppViewModel
import browser.BrowserScreen
import w0.callComposable

/** Screens under the names that the decompiled code calls them by. */
object i {
    /** IntSize(width, height), packed as the compiled code passes sizes. */
    @JvmStatic
    fun j(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

    /** The browser tab of [viewModel]'s session, [bottomInset] dp above the tab bar. */
    @JvmStatic
    fun b(viewModel: AppViewModel, bottomInset: Float, composer: Composer, changed: Int) = callComposable(composer) {
        BrowserScreen(viewModel.mediaCache, viewModel.isRussian(), bottomInset.dp)
    }
}
