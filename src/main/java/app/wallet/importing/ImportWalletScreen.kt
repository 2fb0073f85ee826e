/*
 * A screen that imports a wallet in one of three modes chosen by index: 0 a 12- or 24-word phrase,
 * 1 a hex private key on a chosen chain, 2 a watch-only address. All input lives in remembered
 * state. The Import button calls submit with an empty PIN, or, when the app is not unlocked, sets
 * askPin so the next composition shows only the PIN entry, which hands its result to submit.
 * submit branches on the mode, and every branch ends in onDone on success or fills error on
 * failure.
 */
package app.wallet.importing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.models.Blockchain
import app.functions.Action
import app.onboarding.ChainSelectItem
import app.onboarding.ListFilterAction
import app.onboarding.ListSetAction
import app.onboarding.LoadOnceTask
import app.onboarding.RefreshAction
import app.onboarding.ThemeColors
import app.onboarding.pinEntryField
import app.ui.actions.AppViewModel
import app.ui.actions.LockState
import app.wallet.hd.Bip39
import app.wallet.ui3.WalletAddressAction
import app.briveno.wallet.core.security.PinManager
import components.PrimaryButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.ErrorLight
import theme.LocalDarkTheme

/**
 * Import by seed phrase (BIP-39, or TON's own when it is no BIP-39 phrase), private key or
 * watch-only address. On a first wallet the PIN is entered twice before the wallet is stored.
 */
@Composable
fun ImportWalletScreen(appViewModel: AppViewModel, onBack: () -> Unit) {
    val isRussian = appViewModel.isRussian()
    val colors = ThemeColors(if (LocalDarkTheme.current) 1f else 0f)
    val scope = rememberCoroutineScope()
    val focus = LocalFocusManager.current
    // Any lock state other than Unlocked requires a PIN before submitting.
    val needsPin = appViewModel.getLockState() !is LockState.Unlocked
    val mode = remember { mutableIntStateOf(0) }
    val wordCount = remember { mutableIntStateOf(24) }
    // All 24 slots are kept even in 12-word mode, so switching the count keeps typed words. Only
    // the first wordCount are shown and submitted.
    val words = remember { mutableStateListOf(*Array(24) { "" }) }
    // There is one FocusRequester per slot, so onNext and a suggestion pick can move focus to a
    // given field.
    val requesters = remember { List(24) { FocusRequester() } }
    // A value of -1 means no field shows suggestions.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    // This is typed Any? because the list actions write it. It is read back as List<String> where
    // the suggestions are shown.
    val suggestions = remember { mutableStateOf<Any?>(emptyList<String>()) }
    val walletName = remember { mutableStateOf("") }
    val secret = remember { mutableStateOf("") }
    val chain = remember { mutableStateOf(Blockchain.ETHEREUM) }
    val askPin = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Finishes wallet setup and leaves the screen. It is an Action so LoadOnceTask and the
    // coroutines below can run it.
    val onDone = Action {
        appViewModel.finishWalletSetup(isRussian)
        onBack()
    }
    val submit: (String) -> Unit = { pin ->
        askPin.value = false
        when (mode.intValue) {
            0 -> {
                // With 12 words this takes slots 0 to 11 only, leaving the rest unread.
                val phrase = words.take(wordCount.intValue)
                // A phrase that is no BIP-39 one is taken as TON's own, which createTONNativeWallet checks.
                val tonNative = Bip39.mnemonicFingerprint(phrase.joinToString(" ")) == null
                // LoadOnceTask gets the loading and error holders and onDone, and carries out the
                // phrase import from here.
                LoadOnceTask(scope, loading, error, onDone, mutableStateOf(phrase), tonNative, appViewModel, walletName.value, pin, isRussian).run()
            }
            1 -> scope.launch {
                try {
                    // The restore runs on the IO dispatcher. Its exceptions reach the catch below
                    // on the launching coroutine.
                    withContext(Dispatchers.IO) {
                        appViewModel.walletService.restoreFromPrivateKey(secret.value.trim(), chain.value, null, walletName.value, pin)
                    }
                    // Only reached when the restore did not throw.
                    onDone.run()
                } catch (e: Exception) {
                    // An exception with no message sets null, which shows no error text at all.
                    error.value = e.message
                }
            }
            else -> scope.launch {
                // The PIN is stored here only when one was entered and none exists yet. With the
                // empty PIN of an unlocked app, nothing changes.
                if (pin.isNotEmpty() && !PinManager.hasPin()) PinManager.setPin(pin)
                try {
                    // The action's coroutine is a child here, so its failure reaches this catch.
                    coroutineScope { WalletAddressAction(this, appViewModel, loading, walletName).invoke(walletName.value, listOf(secret.value.trim())) }
                    onDone.run()
                } catch (e: Exception) {
                    error.value = e.message
                }
            }
        }
    }
    // This is registered before the early return, so back works during PIN entry as well.
    BackHandler(onBack = onBack)
    // While askPin is true the form is not composed at all. Only the PIN entry shows.
    if (askPin.value) {
        pinEntryField(isRussian, submit)
        return
    }
    Column(
        Modifier.fillMaxSize().background(colors.background).statusBarsPadding()
            .verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(if (isRussian) "Импорт кошелька" else "Import wallet", color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        val modes = if (isRussian) listOf("Фраза", "Приватный ключ", "Только просмотр") else listOf("Seed phrase", "Private key", "Watch-only")
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // A mode's index is its position in this list, matching the branches of submit.
            modes.forEachIndexed { i, title ->
                Text(
                    title,
                    Modifier.clickable { mode.intValue = i },
                    color = if (mode.intValue == i) colors.accent else colors.textSecondary,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        OutlinedTextField(walletName.value, { walletName.value = it }, Modifier.fillMaxWidth(), label = { Text(if (isRussian) "Название" else "Name") })
        when (mode.intValue) {
            0 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    listOf(12, 24).forEach { n ->
                        Text(
                            if (isRussian) "$n слов" else "$n words",
                            Modifier.clickable { wordCount.intValue = n },
                            color = if (wordCount.intValue == n) colors.accent else colors.textSecondary,
                        )
                    }
                }
                // The count is read once per composition and shared by the fields, the focus
                // action and the suggestion picks.
                val count = wordCount.intValue
                for (i in 0 until count) {
                    OutlinedTextField(
                        words[i],
                        { text ->
                            words[i] = text.trim().lowercase()
                            ListFilterAction(i, words, selectedIndex, suggestions, 0).a()
                        },
                        Modifier.fillMaxWidth().focusRequester(requesters[i])
                            .onFocusChanged { if (it.isFocused) ListFilterAction(i, words, selectedIndex, suggestions, 1).a() },
                        label = { Text("${i + 1}") },
                        singleLine = true,
                        keyboardActions = KeyboardActions(onNext = { RefreshAction(i, count, requesters, focus, words, 0).a() }),
                    )
                    // Suggestions appear only under the field at selectedIndex, at most 4 of them.
                    if (selectedIndex.intValue == i) {
                        @Suppress("UNCHECKED_CAST")
                        val matches = (suggestions.value as List<String>).take(4)
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            matches.forEach { word ->
                                Text(
                                    word,
                                    Modifier.clickable { ListSetAction(count, words, word, selectedIndex, suggestions, requesters, focus).a() },
                                    color = colors.accent,
                                )
                            }
                        }
                    }
                }
            }
            1 -> {
                OutlinedTextField(secret.value, { secret.value = it }, Modifier.fillMaxWidth(), label = { Text(if (isRussian) "Приватный ключ (hex)" else "Private key (hex)") })
                // There is one selectable row per Blockchain entry. ETHEREUM is selected until the
                // user picks another.
                Blockchain.entries.forEach { item -> ChainSelectItem(colors, item, item == chain.value, Modifier, { chain.value = item }) }
            }
            else -> OutlinedTextField(secret.value, { secret.value = it }, Modifier.fillMaxWidth(), label = { Text(if (isRussian) "Адрес" else "Address") })
        }
        // A null error shows nothing.
        error.value?.let { Text(it, color = ErrorLight) }
        // The third argument follows loading, so it is false while an import runs.
        PrimaryButton(
            if (isRussian) "Импортировать" else "Import",
            { if (needsPin) askPin.value = true else submit("") },
            !loading.value,
        )
    }
}
