package app.wallet.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.WalletEntity
import app.onboarding.PassphraseFieldState
import app.onboarding.SheetContentLambda
import app.ui.actions.AppViewModel
import app.wallet.ui.WalletAddTask
import scope.LaunchScope
import theme.dangerColor
import theme.textPrimary

/**
 * "Add with Passphrase" of the add-wallet sheet: the 25th word typed into the passphrase field
 * (SheetContentLambda branch 0), then Add, which asks for authentication and derives the new
 * wallet from [wallet]'s seed with it (WalletAddTask type 2); [onDone] closes the sheet once it is stored.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassphraseWalletSheet(viewModel: AppViewModel, wallet: WalletEntity, isRu: Boolean, onDone: () -> Unit) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val field = remember { PassphraseFieldState() }
    val passphrase = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    val added = remember { mutableStateOf(false) }
    val cleared = remember { mutableStateOf("") }
    ModalBottomSheet(onDone) {
        Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(if (isRu) "С парольной фразой" else "Add with Passphrase", color = textPrimary(), fontSize = 17.sp)
            SheetContentLambda(field, passphrase.value, { text: Any? -> passphrase.value = text as String }, isRu, 0)
                .invoke(null, w0.o_2.wrap(currentComposer), 0)
            message.value?.let { Text(it, color = dangerColor(), fontSize = 13.sp) }
            Button(
                WalletAddTask(
                    context, wallet.id, isRu, loading, message, LaunchScope.of(coroutineScope), { onDone() }, viewModel,
                    if (isRu) "Кошелёк с паролем" else "Passphrase Wallet", passphrase, added, cleared,
                )::invoke,
                Modifier.fillMaxWidth(),
                enabled = passphrase.value.isNotEmpty() && !loading.value,
            ) { Text(if (isRu) "Добавить" else "Add") }
        }
    }
}
