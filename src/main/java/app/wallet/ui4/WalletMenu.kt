/*
 * Keeps the wallet menu's flags and secret text in a single WalletMenuStates holder that two
 * composables share. WalletMenu shows the overflow button and the dropdown, whose entries set the
 * flags. WalletMenuSheets reads those same flags to show the seed sheet, the key sheet or the
 * delete dialog. Both must receive the same holder instance, because a flag set in one holder is
 * never seen through another.
 */
package app.wallet.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.briveno.wallet.core.models.WalletEntity
import app.ui.actions.AppViewModel
import app.wallet.ui3.DeleteWalletAndRefreshJob
import app.wallet.ui3.SecretBackupSheet
import app.wallet.ui3.WalletSwitchContent
import kotlinx.coroutines.launch
import theme.dangerColor
import theme.textSecondary

/** What the wallet menu's entries open: the add-wallet sheet, the address book, the secret sheets and the delete confirmation. */
class WalletMenuStates {
    /**
     * Whether the dropdown is expanded; the button sets it and the menu's dismissal clears it.
     */
    val open = mutableStateOf(false)
    val addMode = mutableStateOf(false)
    val addressBook = mutableStateOf(false)
    val seedShown = mutableStateOf(false)
    val keyShown = mutableStateOf(false)
    val deleting = mutableStateOf(false)
    /**
     * The seed or key text a secret sheet shows. Either sheet's dismissal clears it along with its
     * own flag, so the text does not outlive the sheet.
     */
    val secret = mutableStateOf("")
    /** The states that the menu hands on and no entry reads. */
    val unread = mutableStateOf<Any?>(null)
}

/** The wallet menu (WalletSwitchContent) behind a button: Switch Wallet, Add Wallet, Address Book, Backup or Private Key, Delete Current Wallet. */
@Composable
fun WalletMenu(viewModel: AppViewModel, wallet: WalletEntity, isRu: Boolean, walletState: MutableState<*>, selector: MutableState<Boolean>, states: WalletMenuStates) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The list changes whenever any one flag changes, which restarts the effect. For example,
    // Backup turning seedShown true gives [false, false, true, false, false], and the menu closes.
    val targets = listOf(selector.value, states.addressBook.value, states.seedShown.value, states.keyShown.value, states.deleting.value)
    // An entry's sheet or screen closes the menu as it opens.
    LaunchedEffect(targets) { if (true in targets) states.open.value = false }
    Box {
        // The button only opens the menu; closing is left to dismissal or to the effect above.
        IconButton({ states.open.value = true }) { Icon(Icons.Filled.MoreVert, if (isRu) "Меню" else "Menu", tint = textSecondary()) }
        DropdownMenu(states.open.value, { states.open.value = false }) {
            // The key-only flag passed here is true when the wallet has a private key but no
            // mnemonic. The same unread state fills four of the slots.
            WalletSwitchContent(
                isRu, wallet.hasMnemonic, context, walletState, scope, viewModel.repository, viewModel, !wallet.hasMnemonic && wallet.hasPrivateKey,
                states.addMode, selector, states.addressBook, viewModel.walletService, states.seedShown, states.keyShown, states.deleting,
                states.unread, states.unread, states.unread, states.secret, states.unread,
            )(w0.o_2.wrap(currentComposer), 0)
        }
    }
}

/** The sheets and the confirmation that the wallet menu's entries open over the wallet tab. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletMenuSheets(viewModel: AppViewModel, wallet: WalletEntity?, isRu: Boolean, states: WalletMenuStates) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The seed and key sheets share SecretBackupSheet but pass it their arguments in different
    // orders.
    if (states.seedShown.value) {
        ModalBottomSheet({ states.secret.value = ""; states.seedShown.value = false }) {
            SecretBackupSheet(isRu, states.secret, context, scope, states.seedShown)(this)
        }
    }
    if (states.keyShown.value) {
        ModalBottomSheet({ states.secret.value = ""; states.keyShown.value = false }) {
            SecretBackupSheet(isRu, context, scope, states.secret, states.keyShown)(this)
        }
    }
    // The dialog needs a wallet. If the wallet is null, nothing shows and the deleting flag stays
    // set.
    if (states.deleting.value && wallet != null) {
        AlertDialog(
            onDismissRequest = { states.deleting.value = false },
            title = { Text(if (isRu) "Удалить «${wallet.name}»?" else "Delete “${wallet.name}”?") },
            confirmButton = {
                TextButton({
                    // The flag is cleared first, so the dialog closes at once while the deletion
                    // runs in this composable's scope, a scope that ends when WalletMenuSheets
                    // leaves composition.
                    states.deleting.value = false
                    scope.launch { DeleteWalletAndRefreshJob(viewModel, viewModel.walletService, wallet, context).run() }
                }) { Text(if (isRu) "Удалить" else "Delete", color = dangerColor()) }
            },
            dismissButton = { TextButton({ states.deleting.value = false }) { Text(if (isRu) "Отмена" else "Cancel") } },
        )
    }
}
