/*
 * Writes false through repository.setFlag, either directly or through the wrapping class.
 */
package app.wallet.ui3

import app.wallet.query.WalletRepository

suspend fun setFlagFalse(
    repository: WalletRepository
) {
    repository.setFlag(false)
}

/** The launch of [setFlagFalse], as browser's WalletActionHandler builds it. */
class SetFlagFalseCoroutine(
    private val repository: WalletRepository,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope and the completion are both unused; only the repository reaches setFlagFalse.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = setFlagFalse(repository)
}
