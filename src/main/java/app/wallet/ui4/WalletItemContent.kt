/*
 * Renders one wallet row in a lazy list and attaches a remembered click action that switches
 * wallets through the service. An actionType of 0 draws the row with false as its second argument,
 * and any other value draws it with true. Both paths build a WalletSelectAction that receives the
 * same actionType.
 */
package app.wallet.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import kotlinx.coroutines.CoroutineScope

class WalletItemContent(
    private val wallet: WalletEntity,
    private val isSelected: Boolean,
    private val scope: CoroutineScope,
    private val onSelected: (WalletEntity) -> Unit,
    private val walletService: WalletService,
    private val actionType: Int
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        when (actionType) {
            0 -> {
                // The keys are only scope and onSelected, so a new walletService alone keeps the
                // action built earlier.
                val onClick = remember(scope, onSelected) {
                    WalletSelectAction(scope, onSelected, walletService, 0)
                }
                WalletRow(
                    wallet,
                    false,
                    isSelected,
                    onClick
                )
            }
            else -> {
                // Each branch's remember sits at its own position in composition, so a change to
                // actionType builds a fresh action.
                val onClick = remember(scope, onSelected) {
                    WalletSelectAction(scope, onSelected, walletService, 1)
                }
                WalletRow(
                    wallet,
                    true,
                    isSelected,
                    onClick
                )
            }
        }
    }
}
