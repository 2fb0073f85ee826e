/*
 * Renders the wallet at a given index as a row and attaches a remembered click handler that
 * switches to that wallet through the service.
 */
package app.wallet.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import kotlinx.coroutines.CoroutineScope

class WalletRowContent(
    private val wallets: List<WalletEntity>,
    private val isSelected: Boolean,
    private val scope: CoroutineScope,
    private val onSelected: (WalletEntity) -> Unit,
    private val walletService: WalletService
) {
    @Composable
    operator fun invoke(
        itemIndex: LazyItemScope,
        index: Int
    ) {
        // The index must lie within wallets, otherwise the list throws IndexOutOfBoundsException.
        val wallet = wallets[index]
        // The keys are only scope and onSelected, so a changed walletService reuses the earlier
        // handler.
        val onClick = remember(scope, onSelected) {
            WalletClickHandler(scope, onSelected, walletService)
        }
        WalletRow(
            wallet,
            false,
            isSelected,
            onClick
        )
    }
}
