/*
 * Calls WalletService.rename with walletEntity and newName as a resumable coroutine, passing
 * itself as the continuation. The value that rename produces is discarded, and l4.q_2.a is
 * returned in both cases.
 */
package app.wallet.ui3

import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService

/** Renames a wallet through [WalletService]. */
class RenameWalletCoroutine(
    @JvmField val walletService: WalletService,
    @JvmField val walletEntity: WalletEntity,
    @JvmField val newName: String,
    completion: kotlin.coroutines.Continuation<*>?,
) : r4.i(2, completion), y4.e_2 {

    /**
     * Any value other than 0 or 1 makes invokeSuspend throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Copies the three captured fields into a new instance with the given completion. invoke runs
     * that instance.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return RenameWalletCoroutine(walletService, walletEntity, newName, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as kotlin.coroutines.Continuation<*>) as RenameWalletCoroutine).invokeSuspend(Result.success(l4.q_2.a))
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
            // label is set before the call, so a later resume takes the first branch and only
            // returns.
            label = 1
            // The suspended marker hands control back to the caller. Any other return means rename
            // finished without suspending.
            if ((WalletService::rename as (WalletService, WalletEntity, String, p4.d_2) -> Any?)(walletService, walletEntity, newName, this) === suspended) {
                return suspended
            }
        }
        return l4.q_2.a
    }
}
