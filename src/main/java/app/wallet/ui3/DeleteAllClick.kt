package app.wallet.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.services.WalletService
import common.SettingsStore
import kotlinx.coroutines.CoroutineScope
import navigation.WalletNavigator

/**
 * The Delete All Wallets click (kind 0): opens the confirmation held in [confirmState], whose
 * confirm runs DeleteAllAndRefreshJob. The screen's other states are taken as given and not read:
 * the wallets and their data follow the database.
 */
class DeleteAllClick(
    private val kind: Int,
    scope: CoroutineScope,
    store: SettingsStore,
    navigator: WalletNavigator,
    context: Context,
    walletService: WalletService,
    private val confirmState: MutableState<*>,
    walletsState: MutableState<*>,
    balancesState: MutableState<*>,
    selectedWalletState: MutableState<*>,
    addressesState: MutableState<*>,
    historyState: MutableState<*>,
    contactsState: MutableState<*>,
    networksState: MutableState<*>,
    settingsState: MutableState<*>,
    isRussian: Boolean,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (confirmState as MutableState<Boolean>).value = true
    }
}
