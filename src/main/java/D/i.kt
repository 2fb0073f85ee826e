package D

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.actions.AppViewModel
import browser.BrowserScreen
import theme.accentColor
import theme.dangerColor
import theme.successColor
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary
import w0.callComposable

/**
 * Screens under the names that the decompiled code calls them by; ImageKt's Image and the theme's colour getters as the compiled screens call them: each getter
 * takes the composer and gives the colour packed as a Long.
 */
object i {
    /** Image(bitmap, contentDescription, modifier, contentScale). */
    @JvmStatic
    fun i(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int, mask: Int) =
        callComposable(composer) { Image(bitmap, contentDescription, modifier, contentScale = contentScale) }

    private fun color(composer: Composer, color: @androidx.compose.runtime.Composable () -> Color): Long =
        callComposable(composer) { color() }.value.toLong()

    /** Error text and icons. */
    @JvmStatic fun Q(composer: Composer): Long = color(composer) { dangerColor() }

    /** Leading icons and badges. */
    @JvmStatic fun R(composer: Composer): Long = color(composer) { accentColor() }

    /** Success text and icons. */
    @JvmStatic fun U(composer: Composer): Long = color(composer) { successColor() }

    /** Secondary text and placeholders. */
    @JvmStatic fun V(composer: Composer): Long = color(composer) { textSecondary() }

    /** Titles. */
    @JvmStatic fun W(composer: Composer): Long = color(composer) { textPrimary() }

    /** Details under a title. */
    @JvmStatic fun X(composer: Composer): Long = color(composer) { textTertiary() }

    /** Destructive actions. */
    @JvmStatic fun Z(composer: Composer): Long = color(composer) { dangerColor() }

    /** The browser tab of [viewModel]'s session, [bottomInset] dp above the tab bar. */
    @JvmStatic
    fun b(viewModel: AppViewModel, bottomInset: Float, composer: Composer, changed: Int) = callComposable(composer) {
        BrowserScreen(viewModel.mediaCache, viewModel.isRussian(), bottomInset.dp)
    }
}
