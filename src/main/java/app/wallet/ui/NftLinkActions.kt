package app.wallet.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.ui.actions.AppViewModel
import browser.DualStateAction
import com.google.crypto.tink.shaded.protobuf.WalletUiUtils

// The link buttons of the NFT sheet, in the NFT forms that LoadWalletAction (index 0) and
// WalletAddTask (type 0) also hold. [wallet] holds the active wallet, [busy] the step in progress,
// [error] and [message] the outcome, [linked] the wallet the item's record points at.

/** Clears the item's wallet record. */
class UnlinkNftAction(
    private val item: NFTItem,
    private val viewModel: AppViewModel,
    private val isRussian: Boolean,
    private val accountName: String,
    private val context: Context,
    private val scope: scopes.LaunchScope,
    private val wallet: MutableState<WalletEntity?>,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val linked: MutableState<String?>,
    private val message: MutableState<String?>,
) : () -> Unit {
    override fun invoke() = WalletUiUtils.confirmLinkAction(
        wallet.value, item, false, viewModel, isRussian, accountName, context, scope,
        DualStateAction(busy, error, 3),
        AmountInputHandler(busy, linked, message, 1),
        ValueSetter(busy, error, 0),
    )
}

/** Points the item's wallet record at [walletAddress], the active wallet. */
class LinkNftAction(
    private val item: NFTItem,
    private val viewModel: AppViewModel,
    private val isRussian: Boolean,
    private val accountName: String,
    private val context: Context,
    private val scope: scopes.LaunchScope,
    private val wallet: MutableState<WalletEntity?>,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val walletAddress: String,
    private val linked: MutableState<String?>,
    private val message: MutableState<String?>,
) : () -> Unit {
    override fun invoke() = WalletUiUtils.confirmLinkAction(
        wallet.value, item, true, viewModel, isRussian, accountName, context, scope,
        DualStateAction(busy, error, 3),
        { text ->
            busy.value = false
            linked.value = walletAddress
            message.value = text as String?
        },
        ValueSetter(busy, error, 2),
    )
}
