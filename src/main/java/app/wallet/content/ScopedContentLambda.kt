package app.wallet.content

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.query.WalletRepository
import app.wallet.ui3.ChainSelectionCallback
import app.wallet.ui3.ToggleSwitch
import kotlinx.coroutines.CoroutineScope
import theme.textPrimary
import w0.callComposable

/**
 * The content under the notifications' "Configure" row (kind 2): the switch of the transaction
 * notifications, [settingsState], stored through ChainSelectionCallback kind 0.
 */
class ScopedContentLambda(
    val kind: Int,
    private val scope: CoroutineScope,
    private val repository: WalletRepository,
    private val settingsState: MutableState<*>,
    private val russian: Boolean,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(visibilityScope: Any?, composer: Any?, changed: Any?): Any? = callComposable(composer as Composer) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                if (russian) "Уведомления о транзакциях" else "Transaction notifications",
                Modifier.weight(1f), color = textPrimary(), fontSize = 14.sp,
            )
            Z0.WalletUiUtils.ToggleSwitch(settingsState.value as Boolean, ChainSelectionCallback(scope, repository, 0))
        }
    }
}
