package app.briveno.wallet

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.actions.AppContent
import app.ui.actions.AppViewModel

/** The app's root: the activity's view model drives the lock states, the splash and the update dialog. */
@Composable
fun NavGraphCMP() {
    val appViewModel: AppViewModel = viewModel()
    AppContent(appViewModel)
}
