/*
 * Passes source.dispatcher() and a SaveNotifyTransactions built from enabled to D.i.I inside a
 * suspend invoke; the scope argument is not used.
 */
package app.wallet.ui3

import app.wallet.query.SaveNotifyTransactions
import app.wallet.query.WalletRepository

class CollectEventsLambda(
    val source: WalletRepository,
    val enabled: Boolean
) {
    suspend fun invoke(
        scope: I4.x
    ) {
        D.i.I(
            source.dispatcher(),
            SaveNotifyTransactions(enabled, null)
        )
    }
}
