package app.ui.actions

import app.crypto.BitcoinAddressDeriver
import app.wallet.ui4.StateHelpers

/**
 * Composable content for the NavHost screens.
 * [kind]: screen to show (0: wallet, 1: browser, 2: settings)
 * [viewModel]: App ViewModel passed to the screen
 * [fontSizeState]: Mutable state holding the Dp value passed to the screen
 */
class ComposableScreenFactory(
    @JvmField val viewModel: AppViewModel,
    @JvmField val fontSizeState: w0.U_2<Any?>,
    @JvmField val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // Any kind other than 0 or 1 shows the settings screen.
        when (kind) {
            0 -> {
                // Only the third argument, the composer, is used. The others are ignored.
                val composer = p3 as w0.o_2
                // The state must hold a C1.e_2, or the cast throws.
                val fontSize = (fontSizeState.value as C1.e_2).value
                StateHelpers.WalletScreen(viewModel, fontSize, composer, 0)
                return Unit
            }
            1 -> {
                val composer = p3 as w0.o_2
                val fontSize = (fontSizeState.value as C1.e_2).value
                D.i.b(viewModel, fontSize, composer, 0)
                return Unit
            }
            else -> {
                val composer = p3 as w0.o_2
                val fontSize = (fontSizeState.value as C1.e_2).value
                BitcoinAddressDeriver.SettingsScreen(viewModel, fontSize, composer, 0)
                return Unit
            }
        }
    }

}
