package address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.query.RefreshInterval
import theme.dangerColor
import theme.textPrimary
import w0.callComposable
import kotlinx.coroutines.launch

/** Settings rows that the restart lambdas call with their composer. */
object BitcoinAddressDeriver {
    /** "Connected sites": a tap runs [onOpen]; Disconnect all runs [onDisconnect]. */
    @JvmStatic
    fun ConnectedSitesRow(isRussian: Boolean, onOpen: () -> Any?, onDisconnect: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            Row(Modifier.fillMaxWidth().clickable { onOpen() }.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(if (isRussian) "Подключённые сайты" else "Connected sites", Modifier.weight(1f), color = textPrimary(), fontSize = 15.sp)
                TextButton({ onDisconnect() }) { Text(if (isRussian) "Отключить все" else "Disconnect all", color = dangerColor()) }
            }
        }

    /** One choice of [interval] in minutes, marked while [selected]; a tap hands it to [onSelect]. */
    @JvmStatic
    fun RefreshIntervalOption(selected: Boolean, interval: RefreshInterval, onSelect: (RefreshInterval) -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            Row(Modifier.fillMaxWidth().clickable { onSelect(interval) }.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected, { onSelect(interval) })
                Text("${interval.seconds / 60} min", color = textPrimary(), fontSize = 15.sp)
            }
        }

    /**
     * WalletAddTask's type 1: the pending [value], an address, added as a watch-only wallet of the
     * chain its format shows, named by [name] when it holds a name. [result] gets the wallet, or
     * [error] the reason; the other states are handed on and not read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun addAddress(
        scope: kotlinx.coroutines.CoroutineScope, walletService: app.briveno.wallet.core.services.WalletService, isRussian: Boolean,
        context: android.content.Context, extra: androidx.compose.runtime.MutableState<*>, result: androidx.compose.runtime.MutableState<*>,
        error: androidx.compose.runtime.MutableState<*>, label: androidx.compose.runtime.MutableState<*>, name: androidx.compose.runtime.MutableState<*>,
        chain: androidx.compose.runtime.MutableState<*>, value: String,
    ) {
        scope.launch {
            try {
                val detected = app.wallet.address.detectAddressChain(value)
                    ?: throw app.briveno.wallet.core.services.WalletService.WalletServiceException(if (isRussian) "Неизвестный формат адреса" else "Unknown address format")
                val walletName = (name.value as? String).orEmpty()
                (result as androidx.compose.runtime.MutableState<Any?>).value =
                    walletService.createWatchOnlyWallet(value, detected.chain, detected.bitcoinType, walletName)
            } catch (e: Exception) {
                (error as androidx.compose.runtime.MutableState<Any?>).value = (if (isRussian) "Ошибка: " else "Error: ") + e.message
            }
        }
    }
}
