/*
 * Adapts two UI callbacks to one (String, Any) function. Mode 0 launches a watch-only wallet
 * import, and mode 1 stores a chain and address pick, then swaps the picker for details. Each mode
 * gives the four slots a different meaning, so each branch casts them back.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.actions.AppViewModel

/** Mode 0 imports a watch-only wallet from a name and addresses; mode 1 selects an address on a chain. */
@Suppress("UNCHECKED_CAST")
class WalletAddressAction private constructor(
    private val mode: Int,
    private val target: Any,
    private val source: Any,
    private val flag: MutableState<Boolean>,
    private val selection: MutableState<*>,
) : (String, Any) -> Unit {

    constructor(
        buttonScope: CoroutineScope, viewModel: AppViewModel,
        isLoading: MutableState<Boolean>, walletName: MutableState<String>,
    ) : this(0, buttonScope, viewModel, isLoading, walletName)

    /**
     * Slots are remapped: selectedAddress becomes target, detailsVisible source, pickerVisible
     * flag, and selectedChain selection.
     */
    constructor(
        pickerVisible: MutableState<Boolean>, selectedChain: MutableState<Blockchain>,
        selectedAddress: MutableState<String>, detailsVisible: MutableState<Boolean>,
    ) : this(1, selectedAddress, detailsVisible, pickerVisible, selectedChain)

    override fun invoke(text: String, value: Any) {
        when (mode) {
            0 -> {
                // Only the List type is checked at runtime, so a value that is not a list throws
                // ClassCastException here.
                val addrs = value as List<String>
                val viewModel = source as AppViewModel
                val walletName = selection as MutableState<String>
                (target as CoroutineScope).launch {
                    viewModel.createWallet(WalletImportRequest.WatchOnly(text, addrs))
                    // Runs only after createWallet returns. If that call throws, the loading flag
                    // stays set and the name is kept.
                    flag.value = false
                    walletName.value = ""
                }
            }
            else -> {
                // Details are shown last, after the chain and address they display have been
                // stored.
                flag.value = false
                (selection as MutableState<Blockchain>).value = value as Blockchain
                (target as MutableState<String>).value = text
                (source as MutableState<Boolean>).value = true
            }
        }
    }
}
