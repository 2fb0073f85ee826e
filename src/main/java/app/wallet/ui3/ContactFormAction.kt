/*
 * No-argument action whose kind selects one of several contact, wallet, scan and keypad tasks. The
 * four untyped fields hold different objects per kind. The two secondary constructors fix kinds 3
 * and 5 and reorder their arguments into those fields, while other kinds come from the primary
 * constructor in declared order.
 */
package app.wallet.ui3

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.ContactAddress
import app.briveno.wallet.core.models.ContactEntity
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import app.ui.actions.AppViewModel
import app.wallet.ui4.LoadMoreTransactionsJob
import app.wallet.ui4.RefreshBalancesJob
import app.wallet.ui4.ScanMode
import Z0.WalletUiUtils
import kotlinx.coroutines.launch

class ContactFormAction(private val view: Any?, private val state: Any?, private val scope: Any?, private val result: Any?, private val kind: Int) : () -> Unit {
    constructor(scope: kotlinx.coroutines.CoroutineScope, view: MutableState<Any?>, result: BalanceService, state: MutableState<Any?>) : this(view, result, scope, state, 3)
    constructor(result: AppViewModel, view: MutableState<Any?>, scope: MutableState<Any?>, state: MutableState<Any?>) : this(view, scope, state, result, 5)

    override fun invoke() {
        when (kind) {
            0 -> {
                val contact = view as ContactEntity
                // Deletes by filtering out the address whose id matches the one in state, then
                // saves the remaining list in a launched coroutine.
                val addresses = contact.addresses.filter { it.id != (state as ContactAddress).id }
                (scope as kotlinx.coroutines.CoroutineScope).launch { SaveContactAddressesCoroutine(result as AppViewModel, contact, addresses).run() }
            }
            1 -> { WalletUiUtils.performSoftHaptic(view as View); (scope as MutableState<Any?>).value = ""; (result as MutableState<Any?>).value = ""; (state as () -> Unit).invoke() }
            2 -> {
                (state as MutableState<Any?>).value = null
                // The camera permission request is launched only when the flag in scope is false,
                // but the scan mode is set either way.
                if (!(scope as MutableState<Boolean>).value) (view as ActivityResultLauncher<String>).launch("android.permission.CAMERA")
                (result as MutableState<Any?>).value = ScanMode.SCAN
            }
            // Nothing is launched when no wallet is selected.
            3 -> { ((view as MutableState<WalletEntity?>).value)?.let { (scope as kotlinx.coroutines.CoroutineScope).launch { RefreshBalancesJob(state as BalanceService, it, result as MutableState<Boolean>) } } }
            4 -> {
                val wallet = (state as MutableState<WalletEntity?>).value
                val chain = scope as MutableState<Blockchain>
                // A missing wallet gives an empty address, which skips loading.
                val address = wallet?.address(chain.value).orEmpty()
                if (address.isNotEmpty()) (view as kotlinx.coroutines.CoroutineScope).launch { LoadMoreTransactionsJob(result as BalanceService, address, chain)(this) }
            }
            // Hides the flag and clears both states, then rejects the pending TonConnect
            // transaction through the view model.
            5 -> { (view as MutableState<Boolean>).value = false; (state as MutableState<Any?>).value = null; (scope as MutableState<Any?>).value = null; (result as AppViewModel).tonConnectManager.rejectTransaction() }
            else -> { WalletUiUtils.performSoftHaptic(view as View); val key = state as String; if (key == "⌫") (scope as () -> Unit).invoke() else (result as (Char) -> Unit).invoke(key[0]) }
        }
    }
}
