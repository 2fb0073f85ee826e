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
    recipient: String,
    sendAmount: Double,
    addressBookEntries: BalanceService,
    sendToken: String?,
    isFullAmountSelected: Boolean,
    onSendTransaction: SendableToken,
    activeWallet: androidx.compose.runtime.State<WalletEntity?>,
    selectedBlockchain: MutableState<Blockchain>,
    destinationOverride: MutableState<String?>,
    sourceAddressInput: MutableState<String>,
    manualMode: MutableState<Boolean>,
    customBitcoinFee: MutableState<String>,
    qrScanEnabled: View,
    memoInput: () -> Unit,
    commentInput: MutableState<String?>,
    errorMessage: MutableState<Boolean>
) {
    try {
        // Every failure here, including a missing wallet, ends in the catch block and is shown on
        // the main thread.
        val wallet = activeWallet.value ?: throw Exception("No active wallet")
        val sourceAddress = wallet.address(selectedBlockchain.value)
        // An empty address means the wallet has no account on the selected chain.
        if (sourceAddress.isEmpty()) {
            throw Exception("No ${selectedBlockchain.value.ticker} address")
        }
        // The override wins over the typed input. Both are trimmed, so " abc " becomes "abc".
        val destinationAddress = (destinationOverride.value ?: sourceAddressInput.value).trim()

        // Solana, Bitcoin, TON and TRON are matched first. Every other chain needs an EVM config.
        when {
            selectedBlockchain.value == Blockchain.SOLANA -> {
                AddressInputScreens.transfer(
                    recipient,
                    sourceAddress,
                    destinationAddress,
                    sendAmount,
                    addressBookEntries,
                    manualMode.value
                )
            }

            selectedBlockchain.value == Blockchain.BITCOIN -> {
                AddressInputScreens.buildBitcoinTransaction(
                    recipient,
                    sourceAddress,
                    destinationAddress,
                    sendAmount,
                    addressBookEntries,
                    manualMode.value
                )
            }

            selectedBlockchain.value == Blockchain.TON -> {
                // For TON, the customBitcoinFee text serves as the comment. Blank text such as "
                // " becomes null, so no comment is sent.
                val comment = customBitcoinFee.value.trim().ifEmpty { null }
                AddressInputScreens.transferTon(
                    recipient,
                    sourceAddress,
                    destinationAddress,
                    sendAmount,
                    comment,
                    addressBookEntries,
                    manualMode.value,
                    sendToken,
                    if (isFullAmountSelected) null else onSendTransaction
                )
            }

            selectedBlockchain.value == Blockchain.TRON -> {
                // When the full amount is selected, null is passed in place of contractAddress.
                val maxFee = if (isFullAmountSelected) null else onSendTransaction.contractAddress
                AddressInputScreens.sendTrxTransfer(
                    recipient,
                    sourceAddress,
                    destinationAddress,
                    sendAmount,
                    addressBookEntries,
                    maxFee,
                    onSendTransaction.decimals,
                    onSendTransaction.symbol
                )
            }

            else -> {
                // A chain with no EVM config fails with the "not yet implemented" message.
                if (EVMChainConfig.fromBlockchain(selectedBlockchain.value) == null) {
                    throw Exception("${selectedBlockchain.value.ticker} sending not yet implemented")
                }
                val evmConfig = EVMChainConfig.fromBlockchain(selectedBlockchain.value)!!
                val maxFee = if (isFullAmountSelected) null else onSendTransaction.contractAddress
                AddressInputScreens.sendTransaction(
                    recipient,
                    sourceAddress,
                    destinationAddress,
                    sendAmount,
                    evmConfig,
                    addressBookEntries,
                    manualMode.value,
                    maxFee,
                    onSendTransaction.decimals,
                    onSendTransaction.symbol
                )
            }
        }

        // Success is reported on Main because the continuation touches the view.
        withContext(Dispatchers.Main, DismissAfterDelayContinuation(qrScanEnabled, y4.a_2 { memoInput() }, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    } catch (e: Exception) {
        // Only Exception is caught. Its message reaches the error state through the fallback
        // continuation on Main.
        withContext(
            Dispatchers.Main,
            ShowErrorFallbackContinuation(qrScanEnabled, e, commentInput, errorMessage, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }
}
