package app.wallet.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.WalletService
import kotlinx.coroutines.CoroutineScope

/** The watch-only rows of the wallet list as WalletListBuilder calls them (under the name WalletComponents). */
object WalletListRows {
    /** The list's item key (kind 1): the wallet's id. */
    @JvmStatic
    fun clickHandler(kind: Int): (Any?) -> Any = { (it as WalletEntity).id }

    /** One wallet's row; a tap switches to it, as [WalletRowContent] does. */
    @Composable
    @JvmStatic
    fun walletRow(wallet: Any?, isRussian: Boolean, scope: CoroutineScope, onSelected: (Any?) -> Unit, walletService: WalletService) {
        val onClick = remember(scope, onSelected) { WalletClickHandler(scope, onSelected, walletService) }
        WalletRow(wallet as WalletEntity, false, isRussian, onClick)
    }
}
