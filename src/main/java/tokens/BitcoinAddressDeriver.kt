package tokens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.onboarding.ThemeColors
import app.onboarding.TokenItem
import app.wallet.ui4.SendAssetItem
import app.wallet.ui4.AddressInputScreens
import w0.callComposable

/** The token pieces that the restart lambdas call with their composer. */
object BitcoinAddressDeriver {
    /** The assets of [items] (SendAssetItem), one TokenRow each. */
    @JvmStatic
    fun tokenList(items: List<*>, modifier: Modifier, composer: Composer, changed: Int) = callComposable(composer) {
        Column(modifier) { for (item in items) AddressInputScreens.TokenRow(item as SendAssetItem, false, false) {} }
    }

    /** A choice of the onboarding forms: a radio mark in the palette's accent; a tap hands [item] to [onSelect]. */
    @JvmStatic
    fun tokenRow(colors: ThemeColors, selected: Boolean, item: TokenItem, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            RadioButton(
                selected, { onSelect(item) }, Modifier.fillMaxWidth().clickable { onSelect(item) },
                colors = RadioButtonDefaults.colors(selectedColor = colors.accent),
            )
        }
}
