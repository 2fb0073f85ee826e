package app.wallet.ui3

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.services.WalletService
import app.ui.actions.AppViewModel
import app.wallet.query.WalletRepository

/** DeleteAllAndRefreshJob under the name WalletActions calls it by. */
suspend fun deleteAllAndRefresh(viewModel: AppViewModel, walletService: WalletService, repository: WalletRepository) =
    DeleteAllAndRefreshJob(viewModel, walletService, repository).run()

/** deleteContact under the name WalletActions calls it by, its loading state held untyped. */
@Suppress("UNCHECKED_CAST")
suspend fun deleteContactCoroutine(viewModel: AppViewModel, contact: ContactEntity, onDone: () -> Unit, loadingState: MutableState<*>) =
    deleteContact(viewModel, contact, onDone, loadingState as MutableState<Boolean>)
