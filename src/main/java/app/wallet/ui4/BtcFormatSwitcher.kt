package app.wallet.ui4

import androidx.compose.runtime.MutableState
import D.BrowserUi
import app.briveno.wallet.core.models.WalletEntity
import app.ui.actions.AppViewModel
import app.wallet.query.SaveBtcAddressFormat
import kotlinx.coroutines.CoroutineScope

/**
 * A continuation class for switching the BTC address format.
 */
public class BtcFormatSwitcher(private val owner: AppViewModel, private val address: String, private val walletState: MutableState<WalletEntity?>) : suspend (CoroutineScope) -> Unit {
    /** As browser's WalletActionHandler builds it: the wallet state untyped and a completion. */
    @Suppress("UNCHECKED_CAST")
    constructor(owner: AppViewModel, address: String, walletState: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?) :
        this(owner, address, walletState as MutableState<WalletEntity?>)

    public override suspend fun invoke(scope: CoroutineScope) {
        // The format is stored before the wallet check, so it is saved even when no wallet is
        // active.
        BrowserUi.runInScope(owner.repository.store(), SaveBtcAddressFormat(address, null))
        val wallet = walletState.value ?: return
        owner.walletService.switchBtcAddressFormat(wallet, address)
    }
}
