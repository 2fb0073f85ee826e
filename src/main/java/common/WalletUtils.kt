package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import text.TextProvider
import theme.AppFonts
import w0.callComposable

/** Send-flow parts for the Java recompose wrappers. */
object WalletUtils {
    /**
     * The confirming action of a section, as components.SettingsAction draws one: [icon] and [label]
     * in [color] (packed), the label on at most [maxLines] lines; a tap runs [onClick].
     */
    @JvmStatic
    fun ConfirmActionSection(
        label: String, color: Long, modifier: Modifier, icon: TextProvider, maxLines: Int, onClick: () -> Any?,
        composer: Composer, changed: Int,
    ) = callComposable(composer) {
        val tint = Color(color.toULong())
        Row(
            modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon.icon, null, Modifier.size(20.dp), tint = tint)
            Text(
                label, maxLines = maxLines.coerceAtLeast(1), overflow = TextOverflow.Ellipsis,
                style = TextStyle(color = tint, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.primary),
            )
        }
    }
}
