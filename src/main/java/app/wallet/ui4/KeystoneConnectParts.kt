@file:JvmName("KeystoneConnectUi")

package app.wallet.ui4

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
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
