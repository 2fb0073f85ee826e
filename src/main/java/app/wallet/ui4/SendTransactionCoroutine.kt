/*
 * Sends an amount from the active wallet on whichever chain chainState holds. It picks the Solana,
 * Bitcoin, TON or Tron helper, and falls back to the EVM sender for any chain that has an
 * EVMChainConfig. The destination is the resolved address when one exists, otherwise the typed
 * recipient. After the send call returns, the done continuation runs on the main dispatcher. Any
 * exception, including a missing wallet, an empty source address or an unsupported chain, goes
 * instead to the error continuation along with the errorMessage and sending states.
 */
package app.wallet.ui4

import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.EVMChainConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sends on the selected chain, then reports success or the error on the main thread. */
suspend fun sendTransactionCoroutine(
    mnemonic: String,
    amount: Double,
    balanceService: BalanceService,
    vanityTweak: String?,
    isNativeToken: Boolean,
    token: SendableToken,
    walletState: androidx.compose.runtime.State<WalletEntity?>,
    chainState: MutableState<Blockchain>,
    resolvedAddress: MutableState<String?>,
    recipient: MutableState<String>,
    sendAll: MutableState<Boolean>,
    commentState: MutableState<String>,
    view: View,
    onDone: () -> Unit,
    errorMessage: MutableState<String?>,
    sending: MutableState<Boolean>
) {
    try {
        // These checks throw plain Exceptions so they reach the same error path as a failed send.
        val wallet = walletState.value ?: throw Exception("No active wallet")
        val sourceAddress = wallet.address(chainState.value)
        if (sourceAddress.isEmpty()) {
            throw Exception("No ${chainState.value.ticker} address")
        }
        // A resolved address overrides what the user typed; trimming strips surrounding spaces in
        // either case.
        val destinationAddress = (resolvedAddress.value ?: recipient.value).trim()

        when {
            chainState.value == Blockchain.SOLANA -> {
                AddressInputScreens.transfer(
                    mnemonic,
                    sourceAddress,
                    destinationAddress,
                    amount,
                    balanceService,
                    sendAll.value
                )
            }

            chainState.value == Blockchain.BITCOIN -> {
                AddressInputScreens.buildBitcoinTransaction(
                    mnemonic,
                    sourceAddress,
                    destinationAddress,
                    amount,
                    balanceService,
                    sendAll.value
                )
            }

            chainState.value == Blockchain.TON -> {
                // Blank comment text such as " " becomes null, so no comment is sent.
                val comment = commentState.value.trim().ifEmpty { null }
                // Only the TON branch takes a comment and vanityTweak; a native send passes null
                // for the token, otherwise the whole SendableToken.
                AddressInputScreens.transferTon(
                    mnemonic,
                    sourceAddress,
                    destinationAddress,
                    amount,
                    comment,
                    balanceService,
                    sendAll.value,
                    vanityTweak,
                    if (isNativeToken) null else token
                )
            }

            chainState.value == Blockchain.TRON -> {
                // A native coin passes null in place of the token's contract address.
                val contract = if (isNativeToken) null else token.contractAddress
                // token.decimals and token.symbol are passed even when isNativeToken is true and
                // the contract is null.
                AddressInputScreens.sendTrxTransfer(
                    mnemonic,
                    sourceAddress,
                    destinationAddress,
                    amount,
                    balanceService,
                    contract,
                    token.decimals,
                    token.symbol
                )
            }

            else -> {
                // Any chain not matched above needs an EVM config; without one the send is
                // refused, with the chain's ticker in the message.
                if (EVMChainConfig.fromBlockchain(chainState.value) == null) {
                    throw Exception("${chainState.value.ticker} sending not yet implemented")
                }
                val evmConfig = EVMChainConfig.fromBlockchain(chainState.value)!!
                // As with Tron, a native coin is sent without a contract address.
                val contract = if (isNativeToken) null else token.contractAddress
                AddressInputScreens.sendTransaction(
                    mnemonic,
                    sourceAddress,
                    destinationAddress,
                    amount,
                    evmConfig,
                    balanceService,
                    sendAll.value,
                    contract,
                    token.decimals,
                    token.symbol
                )
            }
        }

        // Completion UI work is switched to Dispatchers.Main through
        // DismissAfterDelayContinuation, which receives the view and a wrapper that calls onDone.
        withContext(Dispatchers.Main, DismissAfterDelayContinuation(view, y4.a_2 { onDone() }, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    } catch (e: Exception) {
        // Failures are reported on the main thread through ShowErrorFallbackContinuation with the
        // exception, errorMessage and sending; the exception is not rethrown to the caller.
        withContext(
            Dispatchers.Main,
            ShowErrorFallbackContinuation(view, e, errorMessage, sending, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }
}
