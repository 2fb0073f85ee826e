package screens

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import w0.callComposable

/** Browser pieces that the decompiled restart lambdas call with their composer. */
object BrowserUi {
    /** A filter chip with [text], selected or not, tinted with [color] while selected. */
    @JvmStatic
    fun FilterChip(text: String, selected: Boolean, color: Long, onClick: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            FilterChip(
                selected, { onClick() }, { Text(text, fontSize = 12.sp) },
                colors = FilterChipDefaults.filterChipColors(selectedContainerColor = Color(color.toULong()).copy(alpha = 0.2f)),
            )
        }

    /** The catalog's dApps under an "Explore" title in [color]; a tap hands the dApp's host to [onOpen]. */
    @JvmStatic
    fun ExploreSection(isRussian: Boolean, color: Long, onOpen: (Any?) -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            androidx.compose.foundation.layout.Column {
                Text(if (isRussian) "Обзор" else "Explore", color = Color(color.toULong()), fontSize = 15.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
                for (dapp in browser.DappCatalog.dapps) {
                    Text(
                        dapp.name + " · " + dapp.host,
                        androidx.compose.ui.Modifier.clickable { onOpen(dapp.host) }.padding(vertical = 8.dp),
                        color = theme.textPrimary(), fontSize = 14.sp,
                    )
                }
            }
        }
}
