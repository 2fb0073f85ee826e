@file:JvmName("KeystoneConnectUi")

package app.wallet.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.ThemeColors
import app.ui.actions.AppViewModel
import w0.callComposable

/** [KeystoneConnectUi] as its restart lambda calls it; bit 3 of [defaults] leaves [askPin] at true. */
fun connectSheet(appViewModel: AppViewModel, onBack: () -> Any?, onConnected: () -> Any?, askPin: Boolean, composer: Composer, changed: Int, defaults: Int) =
    callComposable(composer) {
        KeystoneConnectUi(appViewModel, { onBack() }, { onConnected() }, defaults and 8 != 0 || askPin)
    }

/** The small centred hint under a Keystone step. */
fun hintText(changed: Int, colors: ThemeColors, text: String, composer: Composer) = callComposable(composer) {
    Text(text, color = colors.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
}

/** A numbered step of the Keystone instructions: [step] in an accent circle, then [title]. */
fun stepRow(colors: ThemeColors, step: Int, title: String, composer: Composer, changed: Int) = callComposable(composer) {
    androidx.compose.foundation.layout.Row(
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
    ) {
        androidx.compose.foundation.layout.Box(
            Modifier.size(26.dp).background(colors.accent, CircleShape), contentAlignment = androidx.compose.ui.Alignment.Center,
        ) { Text(step.toString(), color = Color.White, fontSize = 13.sp) }
        Text(title, color = colors.textPrimary, fontSize = 14.sp)
    }
}

/** The camera scanner of the Keystone steps under the name its restart wrapper (SwitchLambda) calls. */
@androidx.compose.runtime.Composable
fun barcodeScanner(onResult: (String) -> Any?) = QrScanner(onResult)

/** The Keystone screens' main button: [text] on an accent gradient, as DialogLambda restarts it. */
fun gradientButton(changed: Int, modifier: Modifier, text: String, composer: Composer, onClick: () -> Any?) = callComposable(composer) {
    androidx.compose.foundation.layout.Box(
        modifier.clip(androidx.compose.foundation.shape.RoundedCornerShape(14.dp))
            .background(androidx.compose.ui.graphics.Brush.horizontalGradient(listOf(theme.accentColor(), theme.accentColor().copy(alpha = 0.7f))))
            .clickable { onClick() }.padding(vertical = 15.dp),
        contentAlignment = androidx.compose.ui.Alignment.Center,
    ) { Text(text, color = Color.White, fontSize = 15.sp) }
}

/** A Keystone screen's placeholder while its content loads: a muted block of the card's shape. */
fun skeleton(changed: Int, composer: Composer) = callComposable(composer) {
    androidx.compose.foundation.layout.Box(
        Modifier.fillMaxWidth().height(120.dp).clip(androidx.compose.foundation.shape.RoundedCornerShape(16.dp))
            .background(theme.textTertiary().copy(alpha = 0.15f)),
    )
}
