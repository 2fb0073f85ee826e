package app.wallet.crypto

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.textPrimary
import theme.textSecondary
import w0.callComposable

/** Pieces that the restart lambdas of app.ui.actions call with their composer. */
object BitcoinAddressDeriver {
    /** The wait while an address is derived: a small spinner, centred. */
    @JvmStatic
    fun deriveAddress(changed: Int, composer: Composer) = callComposable(composer) {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(Modifier.size(24.dp), strokeWidth = 2.dp) }
    }

    /** A row per item of [items] with its value from [values]; a tap hands the item to [onClick], a long press the item and its value to [onLongClick]. */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun ListSection(items: List<*>, values: Map<*, *>, onClick: (Any?) -> Any?, onLongClick: (Any?, Any?) -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            Column(Modifier.fillMaxWidth()) {
                for (item in items) {
                    Row(
                        Modifier.fillMaxWidth().combinedClickable(onLongClick = { onLongClick(item, values[item]) }) { onClick(item) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(item.toString(), Modifier.weight(1f), color = textPrimary(), fontSize = 15.sp)
                        values[item]?.let { Text(it.toString(), color = textSecondary(), fontSize = 14.sp) }
                    }
                }
            }
        }
}
