/*
 * Called with an amount, a symbol and a recipient address, it posts a transaction-confirmed
 * notification unless TransactionFormatter reports the active wallet hidden. It formats the amount
 * first, passes the recipient through formatFrom, and builds the notice from the view model's
 * language flag, its repository and the active wallet's name and type.
 */
package app.ui.actions

import android.content.Context
import app.briveno.wallet.core.services.NotificationService
import app.wallet.format.TransactionFormatter

class TransactionConfirmedHandler(
    val context: Context,
    val viewModel: AppViewModel,
) : (Double, String, String) -> Unit {
    override fun invoke(
        value: Double,
        symbol: String,
        to: String,
    ) {
        if (!TransactionFormatter.isHidden(context, viewModel.balanceService.activeWalletId)) {
            NotificationService.notifyTransactionConfirmed(
                context,
                TransactionFormatter.formatAmount(value),
                symbol,
                TransactionFormatter.formatFrom(to),
                viewModel.isRussian,
                viewModel.repository,
                viewModel.balanceService.activeWalletName,
                viewModel.balanceService.activeWalletType,
            )
        }
    }
}
