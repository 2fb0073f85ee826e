package app.wallet.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.ui.actions.AppViewModel
import app.wallet.ui4.WalletTab
import w0.callComposable

/** The wallet screens as the restart lambdas of app/ui/actions call them. */
object WalletUtils {
    /** The wallet tab on its own, with no tab bar beneath it. */
    @JvmStatic
    fun WalletContent(viewModel: AppViewModel, composer: Composer, changed: Int) =
        callComposable(composer) { WalletTab(viewModel, 0.dp) }
}
