/*
 * Writes true through repository.setFlag, either directly or through the wrapping class.
 */
package app.wallet.ui3

import app.wallet.query.WalletRepository

suspend fun setFlagTrue(
    repository: WalletRepository
) {
    repository.setFlag(true)
}

/** The launch of [setFlagTrue], as browser's WalletActionHandler builds it. */
class SetFlagTrueCoroutine(
    private val repository: WalletRepository,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope and the completion are both unused; only the repository reaches setFlagTrue.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = setFlagTrue(repository)
}
