/*
 * Renders a list footer item with a small centered spinner and uses a LaunchedEffect to call the
 * content callback while the footer is shown.
 */
package app.wallet.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.Palette as AppColors
import theme.LocalDarkTheme

/**
 * List footer item: a centered loading indicator, with an effect that is
 * relaunched whenever the number of items changes.
 */
class WalletItemContent2(
    private val items: List<*>,
    private val content: () -> Unit
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        // The effect is keyed on items.size, so the first composition and every later size change
        // run content again, while recompositions at the same size do not.
        LaunchedEffect(items.size) {
            content()
        }

        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The spinner color switches between the dark and light accent according to
            // LocalDarkTheme.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = if (LocalDarkTheme.current) AppColors.accentDark else AppColors.accentLight,
                strokeWidth = 2.dp
            )
        }
    }
}
