/*
 * Bundles several UI handlers into one no-argument function, with the behaviour chosen by mode.
 * The same untyped fields play different roles in each mode. Mode 0 starts an NFT fetch, mode 1
 * calls deleteContactCoroutine, mode 2 calls deleteAllAndRefresh, and mode 3 steps back through a
 * scan flow. Mode 4, or any other value, pastes clipboard text as an address. Each constructor
 * fills the fields in the layout its modes expect and invoke casts them back, so pairing a mode
 * with the wrong constructor throws ClassCastException.
 */
package app.wallet.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.NFTService
import app.briveno.wallet.core.services.WalletService
import app.wallet.query.WalletRepository
import app.wallet.ui3.deleteAllAndRefresh
import app.wallet.ui3.deleteContactCoroutine
import app.wallet.ui4.ScanMode
import app.wallet.util.onAddressChanged
import Z0.WalletUiUtils.performSoftHaptic
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WalletActions : () -> Unit {
    val mode: Int
    /**
     * Holds a CoroutineScope in modes 0 to 2, a back callback in mode 3 and a View in the paste
     * mode.
     */
    val target: Any?
    val walletState: MutableState<Any?>
    /**
     * Holds the chain MutableState in modes 0, 3 and 4, and the AppViewModel in modes 1 and 2.
     */
    val chainState: Any?
    val loadingState: Any?
    val service: Any?

    constructor(
        deleteScope: CoroutineScope,
        viewModel: AppViewModel,
        loadingState: Any?,
        service: Any?,
        walletState: MutableState<Any?>,
        mode: Int
    ) {
        // This layout fits modes 1 and 2: the scope goes into target and the view model into
        // chainState, and invoke reads them back from those fields.
        this.mode = mode
        target = deleteScope
        chainState = viewModel
        this.loadingState = loadingState
        this.service = service
        this.walletState = walletState
    }

    constructor(
        view: View,
        context: Context,
        walletState: MutableState<Any?>,
        chainState: MutableState<Any?>,
        loadingState: MutableState<Any?>
    ) {
        // Mode is always 4, so this constructor produces only the clipboard-paste handler, with
        // walletState receiving the address text.
        mode = 4
        target = view
        service = context
        this.walletState = walletState
        this.chainState = chainState
        this.loadingState = loadingState
    }

    constructor(
        target: Any?,
        walletState: MutableState<Any?>,
        chainState: MutableState<Any?>,
        loadingState: MutableState<Any?>,
        service: Any?,
        mode: Int
    ) {
        // General layout, used by modes 0 and 3, where target is the scope or the back callback.
        this.mode = mode
        this.target = target
        this.walletState = walletState
        this.chainState = chainState
        this.loadingState = loadingState
        this.service = service
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                // Returns without any side effect when no wallet is selected.
                val wallet = walletState.value as WalletEntity? ?: return
                val chain = chainState as MutableState<Any?>
                val address = wallet.address(chain.value as Blockchain)
                // An empty address on the chosen chain also stops here, before the loading flag is
                // set, so loading is never left on.
                if (address.isEmpty()) return

                val loading = loadingState as MutableState<Any?>
                // Set before launching so loading shows at once; fetchNftsTask clears it after the
                // fetch.
                loading.value = true
                val nftService = service as NFTService
                val scope = target as CoroutineScope
                scope.launch { fetchNftsTask(nftService, wallet, address, chain, loading) }
            }
            1 -> {
                val nextEntity = loadingState as ContactEntity
                val state = walletState
                val viewModel = chainState as AppViewModel
                val deleteService = service as () -> Unit
                val deleteScope = target as CoroutineScope
                deleteScope.launch { deleteContactCoroutine(viewModel, nextEntity, deleteService, state) }
            }
            2 -> {
                val deleteService = loadingState as WalletService
                val walletRepository = service as WalletRepository
                val viewModel = chainState as AppViewModel
                (target as CoroutineScope).launch {
                    deleteAllAndRefresh(viewModel, deleteService, walletRepository)
                }
                // Here walletState is a boolean flag. It is set to false right after launching,
                // without waiting for the coroutine to finish.
                walletState.value = false
            }
            3 -> {
                // Steps back through the scan flow
                val currentMode = walletState.value as ScanMode
                // Branches on ordinal, so reordering the ScanMode constants changes what each
                // branch handles. Ordinals 0 and 2 leave through the callback, and 1 and 3 move
                // back to PIN and INTRO.
                when (currentMode.ordinal) {
                    0 -> (target as () -> Unit)()
                    1 -> walletState.value = ScanMode.PIN
                    2 -> (target as () -> Unit)()
                    3 -> {
                        (chainState as MutableState<Any?>).value = null
                        walletState.value = ScanMode.INTRO
                    }
                    // Ordinal 4 clears three states before returning to SCAN.
                    4 -> {
                        (loadingState as MutableState<Any?>).value = null
                        (service as MutableState<Any?>).value = null
                        (chainState as MutableState<Any?>).value = null
                        walletState.value = ScanMode.SCAN
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Pastes the trimmed clipboard text as the address
                val view = target as View
                performSoftHaptic(view)
                val context = service as Context
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Reads only the first clip item. A missing clip, item or text gives null, and
                // nothing changes.
                val text = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                // Text that is only whitespace is ignored, so the current address is kept.
                if (text != null && text.isNotBlank()) {
                    walletState.value = text.trim()
                    // Called after the trimmed value is stored, so it sees the pasted address.
                    onAddressChanged(
                        walletState,
                        chainState as MutableState<Any?>,
                        loadingState as MutableState<Any?>
                    )
                }
            }
        }
    }
}
