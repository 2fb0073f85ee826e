package app.wallet.ui4

import androidx.compose.runtime.Composer
import w0.callComposable

/** [ScanScreen] under the name and argument order that ComposeContentLambda restarts it by. */
object ScanScreens {
    @JvmStatic
    fun ScanScreen(onResult: (Any?) -> Any?, onBack: () -> Any?, composer: Composer, changed: Int) = callComposable(composer) { app.wallet.ui4.ScanScreen(onResult, onBack) }
}
