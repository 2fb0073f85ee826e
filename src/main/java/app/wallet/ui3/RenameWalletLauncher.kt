/*
 * Starts a RenameWalletCoroutine with a null completion and runs it through I4.A_2.C on the
 * dispatcher I4.I_2.b, passing itself as the continuation. It uses the same two-label state
 * machine as the coroutine it launches. It returns l4.q_2.a once the rename is done, whether or
 * not the dispatch suspended.
 */
package app.wallet.ui3

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService

/** Runs [RenameWalletCoroutine] on a background dispatcher. */
class RenameWalletLauncher(
    @JvmField val walletService: WalletService,
    @JvmField val walletEntity: WalletEntity,
    @JvmField val newName: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : r4.i(2, completion), y4.e_2 {

    /**
     * 0 before dispatching and 1 after. Any other value makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a fresh launcher with the same wallet, entity and name. invoke runs that copy, not
     * this one.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return RenameWalletLauncher(walletService, walletEntity, newName, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as kotlin.coroutines.Continuation<*>) as RenameWalletLauncher).invokeSuspend(Result.success(l4.q_2.a))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = q4.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Z4.l_2.v0(result)
        } else {
            Z4.l_2.v0(result)
            val dispatcher = I4.I_2.b
            val rename = RenameWalletCoroutine(walletService, walletEntity, newName, null)
            // Set before dispatching, so that resuming this object after the rename finishes goes
            // straight to the return.
            label = 1
            // The result of the rename is not kept. Only the suspended marker is checked.
            if (I4.A_2.C(dispatcher, rename, this) === suspended) {
                return suspended
            }
        }
        return l4.q_2.a
    }
}
