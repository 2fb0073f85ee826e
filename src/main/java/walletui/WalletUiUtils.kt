package walletui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.actions.AppViewModel
import w0.callComposable

/** The wallet pieces that the restart lambdas call with their composer. */
object WalletUiUtils {
    /** app.wallet.util.onAddressChanged: [chain] gets the typed [address]'s chain and [pending] clears. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun onAddressChanged(address: androidx.compose.runtime.MutableState<*>, chain: androidx.compose.runtime.MutableState<Any?>, pending: androidx.compose.runtime.MutableState<Any?>) =
        app.wallet.util.onAddressChanged(address as androidx.compose.runtime.MutableState<Any?>, chain, pending)

    /** An address field and Continue, which hands the trimmed address to [onAddress] once one is typed. */
    @JvmStatic
    fun EnterAddressSection(viewModel: AppViewModel, onAddress: (Any?) -> Any?, composer: Composer, changed: Int) = callComposable(composer) {
        val ru = viewModel.isRussian()
        val text = remember { mutableStateOf("") }
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), label = { Text(if (ru) "Адрес" else "Address") }, singleLine = true)
            Button({ onAddress(text.value.trim()) }, Modifier.fillMaxWidth(), enabled = text.value.isNotBlank()) { Text(if (ru) "Продолжить" else "Continue") }
        }
    }
}
