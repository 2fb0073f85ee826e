package app.wallet.ui4

import androidx.compose.runtime.MutableState
import app.ui.actions.AppViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * What sendBitcoinCoroutine runs with the seed that authentication hands AddressInputHandler (its
 * caller, WalletAddTask, prompts "Adding wallet"): the wallet that the [passphrase] typed derives
 * from [seed], named [name], which WalletService attaches to the seed's root wallet; [added] is set
 * once it is stored. [russian] is the language of sendBitcoinCoroutine's messages.
 */
suspend fun sendBitcoinRequest(
    vm: AppViewModel,
    seed: String,
    name: String,
    passphrase: MutableState<String>,
    added: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") russian: Boolean,
) {
    vm.walletService.restoreFromMnemonic(seed, passphrase.value, name)
    added.value = true
}

/** The coroutine that AddressInputHandler launches: sendBitcoinCoroutine with its arguments. */
class SendBitcoinCoroutine(
    private val onDone: y4.a_2,
    private val russian: Boolean,
    private val vm: AppViewModel,
    private val seed: String,
    private val name: String,
    private val tab: MutableState<String>,
    private val busy: MutableState<Boolean>,
    private val out2: MutableState<String>,
    private val unlockButton2: MutableState<String>,
    private val unlockError2: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        sendBitcoinCoroutine({ onDone.a() }, russian, vm, seed, name, tab, busy, out2, unlockButton2, unlockError2)
}
