package ui

import android.view.View
import Z0.WalletUiUtils

/** The haptics of the browser's tab actions, under the names that they call. */
object ViewFeedback {
    @JvmStatic fun select(view: View) = WalletUiUtils.performSelectHaptic(view)

    @JvmStatic fun close(view: View) = WalletUiUtils.performMediumHaptic(view)
}
