package app.wallet.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import theme.ThemeColors
import w0.callComposable

/** The send flow's rows under the facade name that its Java wrappers call. */
object SendFlowComposables {
    /**
     * AddressInputScreens.LabeledAddressRow: [label], [address], [statusText] in [textColor]
     * (packed), and a dot while [dotColor] is a (boxed) Color; bits 2
     * to 4 of [defaults] leave the last three at their defaults.
     */
    @JvmStatic
    fun LabeledAddressRow(
        label: String, address: String, statusText: String?, textColor: Long, dotColor: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = callComposable(composer) {
        AddressInputScreens.LabeledAddressRow(
            label, address,
            if (defaults and 4 != 0) null else statusText,
            if (defaults and 8 != 0) ThemeColors.textSecondary else Color(textColor.toULong()),
            dotColor as? Color,
        )
    }
}
