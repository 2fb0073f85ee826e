/*
 * Runs the repository's blockchain flow through BrowserUi.runInScope, using a SaveBlockchainOrder
 * built from the given items and null. The class wraps that call as a suspend lambda on a scope
 * and ignores both the scope and the completion.
 */
package app.wallet.ui3

import D.BrowserUi
import app.wallet.query.SaveBlockchainOrder
import app.wallet.query.WalletRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun collectContacts(
    repository: WalletRepository,
    items: List<Any>
) {
    BrowserUi.runInScope(
        repository.blockchainFlow(),
        SaveBlockchainOrder(items, null)
    )
}

/** The launch of [collectContacts] with the new [order], as NavHostBuilder builds it. */
class CollectContactsCoroutine(
    private val repository: WalletRepository,
    private val order: List<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = collectContacts(repository, order as List<Any>)
}
