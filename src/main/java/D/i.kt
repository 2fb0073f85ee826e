package D

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.actions.AppViewModel
import browser.BrowserScreen
import theme.AccentDark
import theme.AccentLight
import theme.ErrorDark
import theme.ErrorLight
import theme.MutedDark
import theme.MutedLight
import theme.SuccessDark
import theme.SuccessLight
import theme.TextPrimaryDark
import theme.TextPrimaryLight
import theme.TextSecondaryDark
import theme.TextSecondaryLight
import theme.pick
import w0.callComposable
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Screens under the names that the decompiled code calls them by; ImageKt's Image and the theme's colour getters as the compiled screens call them: each getter
 * takes the composer and gives the colour packed as a Long.
 */
object i {
    /** IntSize(width, height), packed as the compiled code passes sizes. */
    @JvmStatic
    fun j(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

    /** Image(bitmap, contentDescription, modifier, contentScale). */
    @JvmStatic
    fun i(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int, mask: Int) =
        callComposable(composer) { Image(bitmap, contentDescription, modifier, contentScale = contentScale) }

    /** The browser tab of [viewModel]'s session, [bottomInset] dp above the tab bar. */
    @JvmStatic
    fun b(viewModel: AppViewModel, bottomInset: Float, composer: Composer, changed: Int) = callComposable(composer) {
        BrowserScreen(viewModel.mediaCache, viewModel.isRussian(), bottomInset.dp)
    }

    /** Runs a settings saver on [store] as one edit. */
    @JvmStatic
    suspend fun I(store: DataStore<Preferences>, transform: Function2<*, *, *>): Preferences = BrowserUi.runInScope(store, transform)

    // The palette's colours, packed, as the decompiled sheets read them with their composer.
    @JvmStatic fun W(composer: Composer): Long = pick(composer, TextPrimaryDark, TextPrimaryLight)
    @JvmStatic fun V(composer: Composer): Long = pick(composer, TextSecondaryDark, TextSecondaryLight)
    @JvmStatic fun X(composer: Composer): Long = pick(composer, MutedDark, MutedLight)
    @JvmStatic fun R(composer: Composer): Long = pick(composer, AccentDark, AccentLight)
    // Z, a getter apart from R (accent) and Q (error text): the danger colour of a destructive action (the NFT sheet's Unlink).
    @JvmStatic fun Z(composer: Composer): Long = pick(composer, ErrorDark, ErrorLight)
    @JvmStatic fun U(composer: Composer): Long = pick(composer, SuccessDark, SuccessLight)
    @JvmStatic fun Q(composer: Composer): Long = pick(composer, ErrorDark, ErrorLight)
}
