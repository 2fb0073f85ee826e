/*
 * Turns a one-argument callback into a coroutine launched on the given scope. The constructor's
 * kind picks which repository suspend function runs and how the argument is cast. Kind 3 expects a
 * RefreshInterval, while kinds 0, 1, 2, 4 and any unmatched kind expect a Boolean. The callback
 * returns Unit at once and does not wait for the launched work.
 */
package app.wallet.ui3

import app.wallet.query.RefreshInterval
import app.wallet.query.WalletRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChainSelectionCallback(
    private val scope: CoroutineScope,
    private val repository: WalletRepository,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast runs before launch, so an argument of the wrong type throws here on the
                // caller's thread and nothing is launched.
                val enabled = p1 as Boolean
                scope.launch {
                    collectEvents(repository, enabled)
                }
                return Unit
            }
            1 -> {
                val enabled = p1 as Boolean
                scope.launch {
                    persistLockEnabled(repository, enabled)
                }
                return Unit
            }
            2 -> {
                val enabled = p1 as Boolean
                scope.launch {
                    persistFlag(repository, enabled)
                }
                return Unit
            }
            3 -> {
                val interval = p1 as RefreshInterval
                scope.launch {
                    applyLockMode(repository, interval)
                }
                return Unit
            }
            4 -> {
                val enabled = p1 as Boolean
                scope.launch {
                    refreshAccounts(repository, enabled)
                }
                return Unit
            }
            else -> {
                val enabled = p1 as Boolean
                scope.launch {
                    refreshTokens(repository, enabled)
                }
                return Unit
            }
        }
    }
}
