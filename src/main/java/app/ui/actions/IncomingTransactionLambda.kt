/*
 * One callback serves two roles chosen by kind. Kind 0 posts an incoming-transaction notification,
 * and any other kind applies a transform gesture to zoom and offset states. Parameters and
 * captures are untyped and cast per kind, so mismatched values fail with ClassCastException inside
 * invoke. Both branches return Unit.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.briveno.wallet.core.services.NotificationService
import app.wallet.format.TransactionFormatter

class IncomingTransactionLambda(
    val kind: Int,
    val capture1: Any,
    val capture2: Any,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                // p1 is the blockchain, which is not used here
                val value = p2 as Double
                val symbol = p3 as String
                val from = p4 as String
                val context = capture1 as Context
                val viewModel = capture2 as AppViewModel
                // Nothing is posted when TransactionFormatter reports the active wallet hidden.
                if (!TransactionFormatter.isHidden(context, viewModel.balanceService.activeWalletId)) {
                    val balanceService = viewModel.balanceService
                    // Rates are keyed by lower-case symbol, so "ETH" looks up "eth".
                    val rate = balanceService.rates[symbol.lowercase()]
                    // A USD amount is given only for a positive price: 0.5 at 3000.0 gives
                    // "1500.00", formatted in the default locale; otherwise null is passed.
                    val rateUsd = if (rate != null && rate.priceUSD > 0.0) {
                        "%.2f".format(rate.priceUSD * value)
                    } else {
                        null
                    }

                    NotificationService.notifyIncomingTransaction(
                        context,
                        TransactionFormatter.formatAmount(value),
                        symbol,
                        rateUsd,
                        TransactionFormatter.formatFrom(from),
                        viewModel.isRussian,
                        viewModel.repository,
                        balanceService.activeWalletName,
                        balanceService.activeWalletType,
                    )
                }
                return Unit
            }

            else -> {
                // transform gesture: p1 centroid, p2 pan, p3 zoom, p4 rotation
                val pan = p2 as Offset
                val zoom = p3 as Float
                val scale = capture1 as MutableFloatState
                // Zoom multiplies the current scale, which is then clamped to 1 to 3: 2.5 times
                // 1.5 gives 3.75, stored as 3.0.
                scale.floatValue = (scale.floatValue * zoom).coerceIn(1.0f, 3.0f)
                @Suppress("UNCHECKED_CAST")
                val offset = capture2 as MutableState<Any?>
                val packed = (offset.value as O0.c_2).a_3
                // Assigning a new value, rather than mutating the old one, is what notifies
                // readers of the offset state.
                offset.value = O0.c_2(a.a_2.g(O0.c_2.e(packed) + pan.x, O0.c_2.f(packed) + pan.y))
                return Unit
            }
        }
    }
}
