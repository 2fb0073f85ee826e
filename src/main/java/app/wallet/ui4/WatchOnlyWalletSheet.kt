/*
 * Builds the watch-only wallet sheet: an address field, an optional name, every Blockchain entry
 * as a tappable chain, an error line and Add. The address, error, loading and added holders are
 * typed Any?, so their values are cast back to String or compared with true. Add runs
 * DomainRenewTask with those holders, so what it writes into the error and loading holders shows
 * in the error line and the button's enabled state.
 */
package app.wallet.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.ui.actions.AppViewModel
import app.wallet.ui.DomainRenewTask
import theme.accentColor
import theme.dangerColor
import theme.textPrimary
import theme.textSecondary

/**
 * "Watch-Only Wallet" of the add-wallet sheet: an address, its chain and an optional name; Add
 * stores it as a watch-only wallet (DomainRenewTask's Blockchain kind, AddWalletJob) and [onDone]
 * closes the sheet once it is stored.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun WatchOnlyWalletSheet(viewModel: AppViewModel, isRu: Boolean, onDone: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // Holds a String in an Any? state; the field and the enabled check cast it back.
    val address = remember { mutableStateOf<Any?>("") }
    val name = remember { mutableStateOf("") }
    val chain = remember { mutableStateOf(Blockchain.TON) }
    val error = remember { mutableStateOf<Any?>(null) }
    val loading = remember { mutableStateOf<Any?>(false) }
    val added = remember { mutableStateOf<Any?>(null) }
    // Dismissing the sheet calls onDone, which is also how it closes after a store.
    ModalBottomSheet(onDone) {
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(if (isRu) "Аккаунт для просмотра" else "Watch-Only Wallet", color = textPrimary(), fontSize = 17.sp)
            OutlinedTextField(address.value as String, { address.value = it }, Modifier.fillMaxWidth(), label = { Text(if (isRu) "Адрес" else "Address") })
            OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { Text(if (isRu) "Имя кошелька (необязательно)" else "Wallet Name (optional)") })
            FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Every chain is offered, whatever the tab's visible set. The picked one, TON at
                // first, is drawn in the accent colour.
                Blockchain.entries.forEach { item ->
                    Text(item.displayName, Modifier.clickable { chain.value = item }.padding(vertical = 6.dp), color = if (item == chain.value) accentColor() else textSecondary())
                }
            }
            (error.value as String?)?.let { Text(it, color = dangerColor(), fontSize = 13.sp) }
            // The task is rebuilt on each composition with the chain and name current at that
            // moment. Add is disabled for a blank address such as "  " and while loading holds
            // true.
            Button(
                DomainRenewTask(chain.value, coroutineScope, address, error, loading, { onDone() }, isRu, viewModel, name.value, added)::invoke,
                Modifier.fillMaxWidth(),
                enabled = (address.value as String).isNotBlank() && loading.value != true,
            ) { Text(if (isRu) "Добавить" else "Add") }
        }
    }
}
