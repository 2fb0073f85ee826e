/*
 * Acts as a suspending function over a D_2 scope: each call builds an IncomingTransactionLambda
 * from state and pending, wraps it with g1_2 and passes both to CoroutineLock.withLock.
 */
package app.wallet.ui3

import app.ui.actions.IncomingTransactionLambda
import L2.CoroutineLock
import Z.g1_2
import b1.D_2
import w0.U_2
import w0.X_2

class CollectCoroutine(
    val state: X_2,
    val pending: U_2<Any?>
) : suspend (D_2) -> Unit {
    /** The pointerInput block of the avatar preview. */
    override suspend fun invoke(scope: D_2) = collect(scope)


    suspend fun collect(scope: D_2) {
        val lambda: IncomingTransactionLambda =
            IncomingTransactionLambda(1, state, pending)

        CoroutineLock.withLock(
            scope,
            g1_2(false, lambda, null)
        )
    }
}
