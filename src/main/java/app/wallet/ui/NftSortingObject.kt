package app.wallet.ui

import androidx.compose.runtime.Composer
import app.ui.actions.AppViewModel
import w0.callComposable

/** NftSortingComposables.kt's sheet under the class name the restart lambdas call it by, with their composer. */
object NftSortingComposables {
    @JvmStatic
    fun SortingSheet(appViewModel: AppViewModel, onDismiss: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) { app.wallet.ui.SortingSheet(appViewModel) { onDismiss() } }
}
