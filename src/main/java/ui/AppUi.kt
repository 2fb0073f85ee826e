package ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import browser.DAppPage
import components.GlassCard
import components.hapticClickable
import theme.textPrimary
import theme.textSecondary
import w0.callComposable

/** Pieces of the browser's start page, called by the decompiled code with its composer. */
object AppUi {
    /** A card for a page of the dApp pager: its chain and how many dApps it holds. */
    @JvmStatic
    fun PageCard(page: DAppPage, onClick: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        GlassCard(Modifier.fillMaxWidth().hapticClickable(onClick = onClick)) {
            Column(Modifier.padding(16.dp)) {
                Text(page.chain.displayName, color = textPrimary(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Text("${page.items.size} dApps", color = textSecondary(), fontSize = 12.sp)
            }
        }
    }
}
