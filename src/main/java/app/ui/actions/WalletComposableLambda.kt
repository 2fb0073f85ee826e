package app.ui.actions

import app.wallet.ui.NftUiKt

/**
 * Composable content for the NFT screen within the navigation host.
 * [viewModel]: App ViewModel passed to the screen
 * [navController]: Navigation controller used by the remembered callback
 * [fontSizeState]: Mutable state holding the Dp value passed to the screen
 */
class WalletComposableLambda(
    @JvmField val viewModel: AppViewModel,
    @JvmField val navController: r2.z_2,
    @JvmField val fontSizeState: w0.U_2<Any?>
) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        val composer = p3 as w0.o_2
        val fontSize = (fontSizeState.value as C1.e_2).a
        // Remembers the callback, recreating it when the nav controller changes
        composer.V(1464784004)
        val changed = composer.i(navController)
        var remembered = composer.L()
        // Builds a new callback when navController changed or nothing was remembered yet, and
        // stores it for later compositions.
        if (changed || remembered === w0.l_2.a) {
            remembered = F4.l_2(navController, 1)
            composer.f0(remembered)
        }
        // The remembered object is the callback handed to NftScreen.
        val onNavigate = remembered as () -> Any?
        composer.q(false)
        NftUiKt.NftScreen(viewModel, fontSize, onNavigate, composer, 0)
        return Unit
    }

}
