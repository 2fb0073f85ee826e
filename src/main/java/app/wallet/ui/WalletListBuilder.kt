/*
 * Acts as one of two callbacks, chosen by kind. Kind 0 handles an authorization result: a non-null
 * string starts authorizeAndLoad in the stored scope. A null result sends a denial message to the
 * setter, in Russian when active is true and English otherwise. Kind 1 fills a lazy list: each
 * wallet is followed by its children from the holder state, then an optional section of other
 * wallets, then an empty-state row when the holder list is empty.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import app.wallet.ui4.WalletListRows as WalletComponents
import app.wallet.ui4.WalletItemContent
import app.ui.actions.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WalletListBuilder : Function1<Any?, Unit> {
    val kind: Int
    val items: Any?
    val walletList: Any?
    val active: Boolean
    val scope: CoroutineScope
    val callback: Any?
    val host: Any?
    val holder: Any?

    constructor(
        nextValue: ValueSetter,
        isActive: Boolean,
        scope: CoroutineScope,
        wallet: WalletEntity,
        item: NFTItem,
        viewModel: AppViewModel,
        inputHandler: AmountInputHandler
    ) {
        // Kind 0 layout: items is the result setter, walletList the wallet, callback the NFT item,
        // host the view model and holder the input handler.
        kind = 0
        items = nextValue
        active = isActive
        this.scope = scope
        walletList = wallet
        callback = item
        host = viewModel
        holder = inputHandler
    }

    constructor(
        wallets: List<*>,
        otherWallets: List<*>,
        isActive: Boolean,
        scope: CoroutineScope,
        callback: (Any?) -> Unit,
        viewModel: WalletService,
        walletList: MutableState<Any?>
    ) {
        // Kind 1 layout: items holds the top-level wallets, walletList the other wallets and
        // holder the state with the full wallet list.
        kind = 1
        items = wallets
        this.walletList = otherWallets
        active = isActive
        this.scope = scope
        this.callback = callback
        host = viewModel
        holder = walletList
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null value means authorization was not granted.
                val address = p1 as String?
                val nextValue = items as ValueSetter
                address?.let {
                    val wallet = walletList as WalletEntity
                    val item = callback as NFTItem
                    val viewModel = host as AppViewModel
                    val visitState = holder as AmountInputHandler
                    // launch returns a non-null Job, so the elvis branch runs only when the
                    // address is null.
                    scope.launch { authorizeAndLoad(wallet, item, active, viewModel, visitState, nextValue, it) }
                } ?: nextValue.invoke(if (active) "Авторизация отклонена" else "Auth denied")
            }
            else -> (p1 as LazyListScope).run {
                val wallets = items as List<*>
                val otherWallets = walletList as List<*>
                val viewModel = host as WalletService
                val walletList = holder as MutableState<Any?>
                val walletCallback = callback as (Any?) -> Unit
                for (wallet in wallets) {
                    val walletEntity = wallet as WalletEntity
                    val key = walletEntity.id
                    item(key = key) {
                        WalletItemContent(walletEntity, active, scope, walletCallback, viewModel, 0)(this)
                    }
                    // Child wallets are listed right under their parent
                    val childWallets = (walletList.value as List<*>).filter {
                        (it as WalletEntity).parentWalletID == walletEntity.id
                    }
                    // Children are found by filtering the full holder list once per parent. A
                    // wallet whose parent is not in wallets is not shown in this loop.
                    for (child in childWallets) {
                        val childEntity = child as WalletEntity
                        item(key = childEntity.id) {
                            // The last argument is 1 for child rows and 0 for parent rows.
                            WalletItemContent(childEntity, active, scope, walletCallback, viewModel, 1)(this)
                        }
                    }
                }
                // The header row and the other-wallet rows appear only when there is at least one
                // other wallet.
                if (otherWallets.isNotEmpty()) {
                    item {
                        WalletRowContent(active, 7)
                    }
                    items(otherWallets, key = WalletComponents.clickHandler(1)) { other ->
                        WalletComponents.walletRow(other, active, scope, walletCallback, viewModel)
                    }
                }
                // Checks the full holder list, not wallets. The empty row therefore appears only
                // when that state holds no wallets, even if otherWallets has entries.
                if ((walletList.value as List<*>).isEmpty()) {
                    item {
                        WalletRowContent(active, 8)
                    }
                }
            }
        }
    }
}
