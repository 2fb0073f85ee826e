/*
 * Bundles two unrelated send-screen callbacks into one two-argument function object, chosen by a
 * private kind code. Each public constructor fixes the kind and packs its arguments into shared
 * untyped slots, which invoke casts back to their real types. Kind 0 handles a chain or token
 * choice: it resets the form states, then either switches chain or moves the selection within the
 * token list. Kind 1 takes a signed TON proof and launches a TonProofSubmission in the given
 * coroutine scope.
 */
package app.wallet.ui4

import app.ui.actions.AppViewModel
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.TonConnectManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ton.wallet.TonTransactions

/**
 * The unchecked casts are needed because the slots are typed as star-projected states or Any?, and
 * invoke writes values back through them.
 */
@Suppress("UNCHECKED_CAST")
class SendFormCallbacks private constructor(
    private val kind: Int,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val addressState: MutableState<*>,
    private val validState: MutableState<*>,
    private val chainState: MutableState<*>,
    private val wallet: Any?,
    private val scope: Any?,
    private val tonProofState: Any?,
    private val selectionHolder: Any?,
) : (Any?, Any?) -> Unit {

    /**
     * This constructor sets kind 0. The token list goes into the wallet slot, and the scope and
     * tonProofState slots hold MutableStates.
     */
    constructor(
        tokens: List<*>,
        loadingState: MutableState<*>,
        errorState: MutableState<*>,
        addressState: MutableState<*>,
        validState: MutableState<*>,
        chainState: MutableState<*>,
        selectionHolder: MutableIntState,
        scope: MutableState<*>,
        tonProofState: MutableState<*>,
    ) : this(0, loadingState, errorState, addressState, validState, chainState, tokens, scope, tonProofState, selectionHolder)

    /**
     * This constructor sets kind 1. The AppViewModel goes into the tonProofState slot, and the
     * TonProofData goes into selectionHolder.
     */
    constructor(
        wallet: WalletEntity,
        scope: CoroutineScope,
        loadingState: MutableState<*>,
        tonProofState: AppViewModel,
        selectionHolder: TonConnectManager.TonProofData,
        errorState: MutableState<*>,
        addressState: MutableState<*>,
        validState: MutableState<*>,
        chainState: MutableState<*>,
    ) : this(1, loadingState, errorState, addressState, validState, chainState, wallet, scope, tonProofState, selectionHolder)

    /**
     * The casts throw ClassCastException if the arguments do not match the kind.
     */
    override fun invoke(a1: Any?, a2: Any?) {
        when (kind) {
        // 0: onChainSelected(Blockchain, contractAddr)
        0 -> {
            val chain = a1 as Blockchain
            val contract = a2 as String?
            (loadingState as MutableState<Any?>).value = ""
            (errorState as MutableState<Any?>).value = false
            (addressState as MutableState<Any?>).value = null
            (validState as MutableState<Any?>).value = false
            val selection = selectionHolder as MutableIntState
            // A chain change resets the selection to the first token and records the contract in
            // the state held by the scope slot.
            if (chain != chainState.value as Blockchain?) {
                (chainState as MutableState<Any?>).value = chain
                selection.intValue = 0
                (scope as MutableState<Any?>).value = contract
                (tonProofState as MutableState<Any?>).value = true
            } else {
                // The contract is matched against either the contract address or the symbol. For
                // example, with tokens [ETH, USDT] and a contract equal to USDT's address, the
                // index is 1. With no match, indexOfFirst gives -1, takeIf turns that into null,
                // and the index falls back to 0.
                val idx = if (contract != null)
                    (wallet as List<SendableToken>).indexOfFirst { it.contractAddress == contract || it.symbol == contract }.takeIf { it >= 0 } ?: 0
                else 0
                selection.intValue = idx
            }
        }

        // 1: signed TON proof (UUID, signature)
        else -> {
            // Loading is set to true before the checks, so every exit path must either launch the
            // submission or clear it.
            val bytes = a2 as ByteArray
            (loadingState as MutableState<Any?>).value = true
            val w = wallet as WalletEntity
            // A missing TON address becomes an empty string and is handed to toRawAddress. That
            // call must return null for the branch to skip.
            val addr = w.addresses["ton"] ?: ""
            val raw = TonTransactions.toRawAddress(addr)
            // If the raw address or the TON public key is missing, nothing is launched and loading
            // is reset to false.
            if (raw != null) {
                val pubKey = w.publicKeys["ton"]
                if (pubKey != null) {
                    val proofData = selectionHolder as TonConnectManager.TonProofData
                    val appViewModel = tonProofState as AppViewModel
                    val submission = TonProofSubmission(
                        appViewModel,
                        w,
                        raw,
                        pubKey,
                        bytes,
                        proofData,
                        errorState,
                        addressState,
                        loadingState,
                        validState,
                        chainState,
                    )
                    (scope as CoroutineScope).launch { submission() }
                    // Returns early so that the reset to false below does not run while the
                    // launched submission is still in progress.
                    return
                }
            }
            (loadingState as MutableState<Any?>).value = false
        }
        }
    }
}
