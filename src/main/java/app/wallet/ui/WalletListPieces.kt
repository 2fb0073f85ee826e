package app.wallet.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.ui.actions.AppViewModel
import app.wallet.ui4.SectionLabel
import theme.textSecondary

// The pieces that WalletListBuilder calls: the renewal after authentication (kind 0) and the
// wallet list's labels (kind 1).

/** Renews the .ton domain [item] of [wallet] with the [mnemonic] that authentication gave. */
suspend fun authorizeAndLoad(
    wallet: WalletEntity, item: NFTItem, isRussian: Boolean, viewModel: AppViewModel,
    onDone: AmountInputHandler, onError: ValueSetter, mnemonic: String,
) = RenewDomainAction(wallet, item, isRussian, viewModel, { onDone(it) }, { onError(it) }, mnemonic).run()

/** A label of the wallet list: the watch-only section's title (kind 7), or the line shown when there is no wallet (kind 8). */
@Composable
fun WalletRowContent(isRussian: Boolean, kind: Int) {
    if (kind == 7) {
        SectionLabel(if (isRussian) "Просмотр" else "Watch-only")
    } else {
        Text(if (isRussian) "Нет кошельков" else "No wallets", Modifier.padding(4.dp), color = textSecondary(), fontSize = 14.sp)
    }
}
