package app.wallet.ui3

import androidx.compose.runtime.MutableState
import app.wallet.query.NetworkOption
import app.wallet.query.WalletRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler selected by [kind]: kinds 0 and 2 launch a repository job for a true value and
 * set [loading] otherwise; kind 1 launches the save of the chosen [NetworkOption] and clears [loading].
 */
class LockModeHandler(
    private val scope: CoroutineScope,
    private val store: WalletRepository,
    private val loading: MutableState<Boolean?>,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Fixes kind 2. Note that loading and store come in swapped order here.
     */
    constructor(scope: CoroutineScope, loading: MutableState<Boolean?>, store: WalletRepository) : this(
        scope, store, loading, 2,
    )

    override fun invoke(order: Any?): Any? {
        when (kind) {
            0 -> {
                // Only true launches work. False just sets loading to true.
                if (order as Boolean) {
                    scope.launch(block = TransferCoroutine(store))
                } else {
                    loading.value = true
                }
            }
            1 -> {
                val option = order as NetworkOption
                scope.launch { RepositoryCallJob(store, option).run() }
                // loading is cleared right after the launch, before the save finishes.
                loading.value = false
            }
            else -> {
                val v = order as Boolean
                if (!v) {
                    loading.value = true
                } else {
                    // Same branching as kind 0 with the test inverted.
                    scope.launch { ReloadSuspend(store) }
                }
            }
        }
        // Returns Unit so it fits slots typed (Any?) -> Any?.
        return Unit
    }
}
