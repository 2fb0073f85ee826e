package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import Z0.WalletUiUtils
import theme.BodyFontFamily
import theme.textPrimary
import theme.textSecondary
import theme.textTertiary
import w0.callComposable

/** Rows of the settings sheets, called by the decompiled sheets with their composer. */
object Components {
    /** A gap between two settings sections. */
    @JvmStatic
    fun sectionSpacer(changed: Int, composer: Composer) = callComposable(composer) {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * An icon, a title and a switch; a disabled row (enabled is bit 4 of defaults when left out)
     * shows its badge instead of taking taps.
     */
    @JvmStatic
    fun settingsRow(
        title: String,
        icon: ImageVector,
        checked: Boolean,
        onToggle: (Boolean) -> Any?,
        enabled: Boolean,
        badge: String?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = callComposable(composer) {
        val isEnabled = if (defaults and 16 != 0) true else enabled
        val note = if (defaults and 32 != 0) null else badge
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = textSecondary())
            Text(
                title,
                modifier = Modifier.weight(1f),
                style = TextStyle(color = if (isEnabled) textPrimary() else textTertiary(), fontSize = 15.sp,
                    fontWeight = FontWeight.Medium, fontFamily = BodyFontFamily),
            )
            if (note != null) {
                Text(note, style = TextStyle(color = textTertiary(), fontSize = 13.sp, fontFamily = BodyFontFamily))
            }
            if (isEnabled) {
                WalletUiUtils.ToggleSwitch(checked, { onToggle(it) })
            }
        }
    }
}
