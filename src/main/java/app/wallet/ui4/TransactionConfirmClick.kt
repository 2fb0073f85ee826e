/*
 * Handles the confirm tap of a transfer. It clears the loading flag, then either launches a
 * SendTransactionTask for a Keystone wallet on TON, or asks SecureItemStore to authenticate and
 * hands the result to a TransferSubmitHandler. The shared MutableState fields are passed through
 * to those objects, which read and update them. A null wallet leads to nothing beyond clearing the
 * flag.
 */
package app.wallet.ui4

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.fragment.app.C_2
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.services.BalanceService
import app.wallet.format.shortenAddress as formatAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Class for transaction confirmation click handler.
 */
class TransactionConfirmClick(
    val loadingState: MutableState<Boolean>,
    val walletState: androidx.compose.runtime.State<WalletEntity?>,
    val blockchainState: MutableState<Blockchain>,
    val scope: CoroutineScope,
    val submittingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val amount: Double,
    val isRussian: Boolean,
    val passwordState: MutableState<String?>,
    val addressState: MutableState<String>,
    val feeState: MutableState<String>,
    val retryAction: MutableState<transfer.TransferResult?>,
    val doneAction: MutableState<Boolean>,
    val anchorView: View,
    val fallbackTitle: String,
    val fragmentActivity: C_2,
    val tickerState: MutableState<String>,
    val titleState: MutableState<String?>,
    val balanceService: BalanceService,
    val keystoneMode: Boolean,
    val dialogHelper: SendableToken,
    val messageState: MutableState<Boolean>,
    val nextAction: () -> Unit
) : () -> Unit {
    /**
     * The Keystone-on-TON case is checked first, and every other non-null wallet goes through
     * authentication. loadingState is cleared before the wallet check, so it ends false even when
     * walletState holds null.
     */
    override fun invoke() {
        loadingState.value = false
        val wallet = walletState.value
        if (wallet != null && wallet.isKeystone && blockchainState.value == Blockchain.TON) {
            // submittingState guards against a second launch: a repeated tap while it is true does
            // nothing. It is set before the launch, so the guard holds from the tap on.
            if (!submittingState.value) {
                submittingState.value = true
                errorState.value = null
                // The task runs in the caller's scope and is cancelled with it. The states are
                // cast to MutableState<Any?> to match the task's parameters.
                scope.launch {
                    SendTransactionTask(
                        amount,
                        isRussian,
                        walletState,
                        blockchainState,
                        passwordState,
                        addressState,
                        feeState,
                        retryAction as MutableState<Any?>,
                        submittingState as MutableState<Any?>,
                        doneAction as MutableState<Any?>,
                        anchorView,
                        errorState as MutableState<Any?>
                    ).invoke(this)
                }
            }
        } else if (wallet != null) {
            // With tickerState "1.5", chain ticker "TON" and a null titleState, the prompt message
            // reads "1.5 TON → " followed by the shortened fallbackTitle.
            val summary = "${tickerState.value} ${blockchainState.value.ticker}"
            val title = titleState.value ?: formatAddress(fallbackTitle)
            // A wallet with a parent and no mnemonic of its own authenticates against the parent's
            // id. The !! cannot fail, because isParent already requires parentWalletID to be
            // non-null.
            val isParent = wallet.parentWalletID != null && !wallet.hasMnemonic
            val walletId = if (isParent) wallet.parentWalletID!! else wallet.id
            val message = summary + " → " + title
            // The callback receives isParent, the wallet and the shared states, so the work after
            // authentication happens there.
            SecureItemStore.authenticate(
                activity = fragmentActivity,
                walletId = walletId,
                title = if (isRussian) "Подтверждение транзакции" else "Confirm Transaction",
                message = message,
                callback = TransferSubmitHandler(
                    isParent,
                    wallet,
                    scope,
                    submittingState,
                    errorState,
                    amount,
                    balanceService,
                    keystoneMode,
                    dialogHelper,
                    walletState,
                    blockchainState,
                    passwordState,
                    addressState,
                    messageState,
                    feeState,
                    anchorView,
                    nextAction
                )
            )
        }
    }
}
