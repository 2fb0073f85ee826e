package app.wallet.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.ThemeColors
import w0.callComposable

/** Small pieces of the settings and setup pages in the onboarding palette, as the restart lambdas call them. */
object BitcoinAddressDeriver {
    /** A switch in the palette's accent, showing [selected], greyed out unless [enabled]. */
    @JvmStatic
    fun toggleSwitch(colors: ThemeColors, selected: Boolean, enabled: Boolean, composer: Composer, changed: Int) = callComposable(composer) {
        Switch(selected, null, enabled = enabled, colors = SwitchDefaults.colors(checkedTrackColor = colors.accent))
    }

    /** A read-only field box holding [text]. */
    @JvmStatic
    fun textField(changed: Int, colors: ThemeColors, text: String, composer: Composer) = callComposable(composer) {
        Box(
            Modifier.fillMaxWidth().border(1.dp, colors.outlineColor, RoundedCornerShape(12.dp))
                .background(colors.backgroundColor, RoundedCornerShape(12.dp)).padding(14.dp),
        ) { Text(text, color = colors.textPrimary, fontSize = 15.sp) }
    }

    /** A round swatch of the palette's accent, ringed when [selected]; a tap hands [selected] flipped to [onSelect]. */
    @JvmStatic
    fun colorSwatch(colors: ThemeColors, enabled: Boolean, selected: Boolean, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            Box(
                Modifier.size(36.dp).border(if (selected) 2.dp else 0.dp, colors.textPrimary, CircleShape).padding(4.dp)
                    .background(colors.accent, CircleShape).clickable(enabled = enabled) { onSelect(!selected) },
            )
        }
}
