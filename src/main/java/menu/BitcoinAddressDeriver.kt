package menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.dividerColor
import theme.textPrimary
import theme.textSecondary
import w0.callComposable

/** The rows of the wallet menu (WalletSwitchContent), called with their composer. */
object BitcoinAddressDeriver {
    /**
     * One menu entry: [icon] and [text]; a tap runs [onClick]. Bits 3 and 4 of [defaults] leave
     * [textColor] and [iconColor] (packed colours) to the theme's.
     */
    @JvmStatic
    fun B(
        icon: ImageVector, text: String, modifier: Modifier?, textColor: Long, iconColor: Long, onClick: () -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        val label = if (defaults and 8 != 0) textPrimary() else Color(textColor.toULong())
        val tint = if (defaults and 16 != 0) textSecondary() else Color(iconColor.toULong())
        Row(
            (modifier ?: Modifier).fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(icon, null, Modifier.size(20.dp), tint = tint)
            Text(text, color = label, fontSize = 15.sp)
        }
    }

    /** The line between two entries. */
    @JvmStatic
    fun C(changed: Int, composer: Composer) = callComposable(composer) { HorizontalDivider(color = dividerColor()) }
}
