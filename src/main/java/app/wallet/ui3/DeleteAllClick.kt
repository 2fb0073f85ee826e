package app.wallet.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.services.WalletService
import app.wallet.ui.ValueSetter
import common.SettingsStore
import helpers.WalletUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The wallet menu's entries (WalletSwitchContent) call this class by this name. */
typealias WalletActionHandler = DeleteAllClick

/**
 * The wallet actions that WalletSettingsContent and the wallet menu (WalletSwitchContent) build,
 * by [kind]:
 * - 0, Delete All Wallets: opens the confirmation held in [confirmState], whose confirm runs
 *   DeleteAllAndRefreshJob;
 * - 1, Backup: after authentication, the active wallet's seed phrase lands in [secretState] and
 *   [seedState] opens its sheet;
 * - 2, Private Key: the same for the private key, whose sheet [keyState] opens;
 * - 3, Delete Current Wallet: opens the confirmation held in [deleteState].
 * The screen's other states are taken as given and not read: the wallets and their data follow
 * the database.
 */
class DeleteAllClick(
    private val kind: Int,
    private val scope: CoroutineScope,
    store: SettingsStore,
    navigator: Any?,
    private val context: Context,
    private val walletService: WalletService,
    private val confirmState: MutableState<*>,
    private val seedState: MutableState<*>,
    private val keyState: MutableState<*>,
    private val deleteState: MutableState<*>,
    addressesState: MutableState<*>,
    historyState: MutableState<*>,
    contactsState: MutableState<*>,
    private val secretState: MutableState<*>,
    settingsState: MutableState<*>,
    private val isRussian: Boolean,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (confirmState as MutableState<Boolean>).value = true
            1 -> {
                val reveal = ValueSetter(seedState as MutableState<Boolean>, secretState as MutableState<String?>, 3)
                scope.launch { WalletSelectLauncher(walletService, WalletUtils.findActivity(context), isRussian, reveal)(this) }
            }
            2 -> {
                val reveal = ValueSetter(keyState as MutableState<Boolean>, secretState as MutableState<String?>, 3)
                scope.launch { WalletDetailLauncher(walletService, WalletUtils.findActivity(context), isRussian, reveal)(this) }
            }
            else -> (deleteState as MutableState<Boolean>).value = true
        }
    }
}
