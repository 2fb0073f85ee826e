package app.crypto

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.ui.actions.AppViewModel
import app.wallet.ui3.SettingsTab
import w0.callComposable

/** The settings route under the name that ComposableScreenFactory calls it by. */
object BitcoinAddressDeriver {
    /** The settings tab of [viewModel], [bottomInset] dp above the tab bar. */
    @JvmStatic
    fun SettingsScreen(viewModel: AppViewModel, bottomInset: Float, composer: Composer, changed: Int) = callComposable(composer) {
        SettingsTab(viewModel, bottomInset.dp)
    }
}
