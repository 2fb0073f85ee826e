/*
 * Captures one send's inputs so the confirm handler can launch it as a suspend block once
 * authentication supplies the mnemonic. These inputs are the amount, balance service, optional
 * vanity tweak, token and native flag, plus the send form's states, the view and the completion
 * callback. Invoking it runs sendTransactionCoroutine with all of them.
 */
package app.wallet.ui4

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import kotlinx.coroutines.CoroutineScope

/**
 * The send that the confirm handler launches once authentication hands it the mnemonic:
 * [sendTransactionCoroutine] with the form's states. [completion] is the launch's, unused.
 */
class TransferCoroutine(
    private val mnemonic: String,
    private val amount: Double,
    private val balanceService: BalanceService,
    private val vanityTweak: String?,
    private val isNativeToken: Boolean,
    private val token: SendableToken,
    private val walletState: State<WalletEntity?>,
    private val chainState: MutableState<Blockchain>,
    private val resolvedAddress: MutableState<String?>,
    private val recipient: MutableState<String>,
    private val sendAll: MutableState<Boolean>,
    private val comment: MutableState<String>,
    private val view: View,
    private val onDone: () -> Any?,
    private val errorMessage: MutableState<String?>,
    private val sending: MutableState<Boolean>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not forwarded. onDone is wrapped in a lambda, which drops its return
     * value.
     */
    override suspend fun invoke(scope: CoroutineScope) = sendTransactionCoroutine(
        mnemonic, amount, balanceService, vanityTweak, isNativeToken, token, walletState, chainState, resolvedAddress,
        recipient, sendAll, comment, view, { onDone() }, errorMessage, sending
    )
}
