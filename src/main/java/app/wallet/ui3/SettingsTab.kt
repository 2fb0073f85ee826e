/*
 * Turns the stored settings into Compose state and lays out the settings tab from it. Each
 * repository flow is collected into a MutableState by `followed`, and the tab's section
 * composables read and change those states. Rows only flip local flags such as themeSheet,
 * deleteAll or seedShown. The sheets and dialogs composed after the main column read those flags,
 * and their confirm buttons launch repository or wallet-service jobs on the tab's coroutine scope.
 * The stored chain visibility and order are copied into a map and a list keyed by Blockchain, and
 * then into a second map and list keyed by display name for the reorder list.
 */
package app.wallet.ui3

import android.app.Activity
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.filled.Collections
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import app.briveno.wallet.core.models.Blockchain
import app.wallet.ui.nftSettingsSheet
import app.onboarding.WalletScreenContent
import G0.CachedMap
import G0.ItemList
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.briveno.wallet.core.security.PinManager
import app.ui.actions.AppViewModel
import app.wallet.ui.ValueSetter
import app.wallet.query.LanguageOption
import app.wallet.query.NetworkOption
import app.wallet.query.RefreshInterval
import components.GlassCard
import components.SettingsAction
import components.SettingsDivider
import components.SettingsRow
import components.SettingsRows
import helpers.WalletUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import theme.dangerColor
import theme.screenBackground
import app.wallet.ui.WalletSectionContent
import theme.textPrimary
import theme.textSecondary

/** A state that follows a stored setting, for the settings sections that read MutableStates. */
@Composable
private fun <T> Flow<T>.followed(initial: T): MutableState<T> {
    // The state is keyed on the flow instance, so a different flow object resets it to [initial]
    // and restarts collection. Callers must keep the same flow across recompositions, as the
    // remember around observeActive and observeAll does.
    val state = remember(this) { mutableStateOf(initial) }
    // Until the first emission the state holds [initial]. After that, every stored change
    // overwrites it, including changes the user makes from this tab.
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

/**
 * The settings tab: theme and language (SettingsPageContent kind 0 with their option sheets),
 * contacts, the security section (LockSettingsScreen) and Lock Wallet. Each row writes the
 * settings store; the window is kept out of screenshots while screenshot protection is on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTab(viewModel: AppViewModel, bottomInset: Dp) {
    // The repository supplies both the flows read here and the target of every settings write
    // further down.
    val repository = viewModel.repository
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val russian = viewModel.isRussian()
    // These initial values are only shown until the store's first emission.
    val theme = repository.themeFlow.followed(NetworkOption.SYSTEM)
    val language = repository.languageFlow.followed(LanguageOption.EN)
    val lockEnabled = repository.lockEnabled.followed(true)
    val biometric = repository.biometricEnabled.followed(false)
    val autoLock = repository.autoLockTimeout.followed(RefreshInterval.ONE_MINUTE)
    val authForTx = repository.requireAuthForTx.followed(true)
    val wipe = repository.wipeAfterFailedAttempts.followed(false)
    // This starts true, so the window gets FLAG_SECURE on the first composition, before the stored
    // value is read.
    val screenshots = repository.screenshotProtectionEnabled.followed(true)
    val themeSheet = remember { mutableStateOf(false) }
    val languageSheet = remember { mutableStateOf(false) }
    val pinDialog = remember { mutableStateOf(false) }
    // This is nullable, but only the value true raises the turn-off confirmation. Both null and
    // false keep it hidden.
    val captureBlocked = remember { mutableStateOf<Boolean?>(false) }
    val contacts = remember { mutableStateOf(false) }
    val connectedApps = remember { mutableStateOf(false) }
    val notifications = repository.notificationsEnabled.followed(true)
    val transactionNotifications = repository.transactionsEnabled.followed(true)
    val notificationsOpen = remember { mutableStateOf(false) }
    // The result callback is empty, so whatever the launcher returns is ignored. The launcher is
    // only handed on, wrapped by c.h_2, to NotificationSettingsLambda.
    val permission = rememberLauncherForActivityResult(androidx.fragment.app.Q_2(false)) { }
    // remember keeps one flow instance for the observeActive result. Without it, every
    // recomposition would build a new flow, and `followed` would reset to null each time.
    val wallet = remember { viewModel.walletService.observeActive() }.followed(null)
    // Only the list's size is kept, and it is 0 until the first emission. This count later decides
    // the divider above WalletSettingsContent.
    val walletCount = remember { viewModel.walletService.observeAll() }.followed(emptyList()).value.size
    val deleteAll = remember { mutableStateOf(false) }
    val visibleChains = repository.visibleBlockchains.followed(Blockchain.entries.toSet())
    val chainOrder = repository.blockchainOrder.followed(Blockchain.entries.toList())
    // This map and the list below are filled by the collectors just after, and they are rebuilt
    // whenever the stored set or order changes.
    val chainStates = remember { mutableStateMapOf<Blockchain, Boolean>() }
    val chains = remember { mutableStateListOf<Blockchain>() }
    val chainsOpen = remember { mutableStateOf(false) }
    val nftSheet = remember { mutableStateOf(false) }
    // The stored set and order copied into the rows' map and list.
    LaunchedEffect(visibleChains.value, block = BlockchainStateCollector(CachedMap(chainStates), visibleChains, null).suspending())
    // Keying on chainOrder.value reruns ListSyncCollector only when the stored order differs from
    // the last one.
    LaunchedEffect(chainOrder.value, block = ListSyncCollector(ItemList(chains), chainOrder, null).suspending())
    // The same by the chains' names, as the reorder list shows and saves them.
    val names = remember { mutableStateListOf<String>() }
    val nameStates = remember { mutableStateMapOf<String, Boolean>() }
    // The keys are fresh snapshot copies, so the effect reruns whenever the contents of chains or
    // chainStates change, not only when their identity does.
    LaunchedEffect(chains.toList(), chainStates.toMap()) {
        // The names are cleared and refilled in the order of chains, so the reorder list shows the
        // stored order.
        names.clear()
        names.addAll(chains.map { it.displayName })
        // Each chain's shown flag is copied under its display name. For example, a chain whose map
        // value is false is written to nameStates under its name with false.
        chainStates.forEach { (chain, shown) -> nameStates[chain.displayName] = shown }
    }
    val unread = remember { mutableStateOf<Any?>(null) }
    val secret = remember { mutableStateOf("") }
    val seedShown = remember { mutableStateOf(false) }
    val keyShown = remember { mutableStateOf(false) }

    // This walks the ContextWrapper chain from the composition's context down to the first
    // Activity. If there is none, window is null and the flag calls below do nothing.
    val window = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().firstOrNull()?.window
    // Keyed on the window and the setting, so toggling screenshot protection reapplies the flag at
    // once. The empty onDispose leaves the flag as it was when the tab leaves composition.
    DisposableEffect(window, screenshots.value) {
        if (screenshots.value) window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE) else window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        onDispose {}
    }

    // While contacts is open, the whole tab is replaced and its dialogs and sheets below are not
    // composed.
    if (contacts.value) {
        ContactsScreen(viewModel, russian, onDismiss = { contacts.value = false })
        return
    }
    if (connectedApps.value) {
        // SheetContentLambda branch 4: the wallet's TON Connect sessions (WalletSheets.tonConnectSheet).
        app.onboarding.SheetContentLambda(viewModel, wallet.value?.id ?: "", russian) { connectedApps.value = false }
            .invoke(null, w0.o_2.wrap(currentComposer), 0)
        // This returns early for the same reason as the contacts screen: nothing below is composed
        // while the sessions screen is up.
        return
    }
    Box(Modifier.fillMaxSize().screenBackground()) {
        Column(
            Modifier.fillMaxSize().statusBarsPadding().verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, bottom = bottomInset + 16.dp),
        ) {
            Text(
                if (russian) "Настройки" else "Settings",
                modifier = Modifier.padding(vertical = 16.dp),
                style = TextStyle(color = textPrimary(), fontSize = 24.sp, fontWeight = FontWeight.Bold),
            )
            GlassCard(Modifier.fillMaxWidth()) {
                // Its rows only open themeSheet and languageSheet; the sheets themselves are
                // composed at the end of the tab.
                SettingsPageContent(russian, theme, themeSheet, language, languageSheet, 0)()
                SettingsDivider()
                // The chains' count, opening their reorder list with a switch each; the wallet tab follows both.
                WalletScreenContent(chainsOpen, russian, nameStates, names, scope, repository).Content()
                SettingsDivider()
                SettingsRow(Icons.Filled.Collections, if (russian) "Отображение NFT" else "NFT Display", "") { nftSheet.value = true }
                SettingsDivider()
                SettingsRow(Icons.Filled.Contacts, if (russian) "Контакты" else "Contacts", "") { contacts.value = true }
                SettingsDivider()
                // The avatar row receives the followed wallet state, so its avatar load reruns
                // when the active wallet's id changes.
                AvatarSettingsRow(russian, wallet)
                SettingsDivider()
                WalletSectionContent(viewModel, russian, wallet, connectedApps)()
                SettingsDivider()
                @Suppress("UNCHECKED_CAST")
                NotificationSettingsLambda(
                    russian, context, scope, repository, remember(permission) { c.h_2(permission) }, notifications as MutableState<Any?>,
                    notificationsOpen as MutableState<Any?>, transactionNotifications as MutableState<Any?>,
                )(w0.o_2.wrap(currentComposer), 0)
            }
            // The backup section appears only for a wallet that holds a seed phrase or a private
            // key. When it holds both, only the seed-phrase row is offered.
            wallet.value?.takeIf { it.hasMnemonic || it.hasPrivateKey }?.let { active ->
                Section(if (russian) "Резервная копия" else "Backup")
                GlassCard(Modifier.fillMaxWidth()) {
                    // After authentication the wallet's secret lands in [secret] and its sheet opens.
                    @Suppress("UNCHECKED_CAST") val reveal = secret as MutableState<String?>
                    if (active.hasMnemonic) {
                        SettingsRow(Icons.Filled.Key, if (russian) "Показать seed-фразу" else "Show Seed Phrase", "") {
                            // Authentication runs in a coroutine on the tab's scope. ValueSetter
                            // is handed seedShown and the shared secret state, and the seed sheet
                            // below opens once seedShown turns true.
                            scope.launch { WalletSelectLauncher(viewModel.walletService, WalletUtils.findActivity(context), russian, ValueSetter(seedShown, reveal, 3))(this) }
                        }
                    } else {
                        SettingsRow(Icons.Filled.VpnKey, if (russian) "Показать приватный ключ" else "Show Private Key", "") {
                            // This path mirrors the seed-phrase one, but goes through
                            // WalletDetailLauncher into keyShown, so the private-key sheet opens
                            // instead.
                            scope.launch { WalletDetailLauncher(viewModel.walletService, WalletUtils.findActivity(context), russian, ValueSetter(keyShown, reveal, 3))(this) }
                        }
                    }
                }
            }
            Section(if (russian) "Безопасность" else "Security")
            GlassCard(Modifier.fillMaxWidth()) {
                // The security rows receive the followed states and the local flags. pinDialog
                // opens ChangePinDialog, and captureBlocked raises the turn-off confirmation
                // below.
                LockSettingsScreen(
                    russian, scope, repository, lockEnabled, pinDialog, context, biometric, autoLock,
                    authForTx, wipe, screenshots, captureBlocked,
                )()
                // The divider is drawn only when a PIN is set or more than one wallet exists.
                if (PinManager.hasPin() || walletCount > 1) SettingsDivider()
                // Lock Wallet and Delete All Wallets; the states that DeleteAllClick does not read get [unread].
                WalletSettingsContent(
                    walletCount, scope, viewModel, viewModel, context, viewModel.walletService, deleteAll,
                    unread, unread, unread, unread, unread, unread, unread, unread, russian,
                )
            }
        }
    }

    // The chosen theme is handed to LockModeHandler kind 1, together with the sheet's own flag.
    if (themeSheet.value) {
        OptionSheet({ themeSheet.value = false }, OptionSheetContent(
            if (russian) "Тема" else "Theme",
            listOf(
                Triple(NetworkOption.SYSTEM, if (russian) "Системная" else "System", Icons.Filled.PhoneAndroid),
                Triple(NetworkOption.LIGHT, if (russian) "Светлая" else "Light", Icons.Filled.LightMode),
                Triple(NetworkOption.DARK, if (russian) "Тёмная" else "Dark", Icons.Filled.DarkMode),
            ),
            theme.value,
        ) { LockModeHandler(scope, repository, themeSheet as MutableState<Boolean?>, 1)(it) })
    }
    // A language pick goes through the view model and then closes the sheet directly.
    if (languageSheet.value) {
        OptionSheet({ languageSheet.value = false }, OptionSheetContent(
            if (russian) "Язык" else "Language",
            listOf(Triple(LanguageOption.EN, "English", Icons.Filled.Language), Triple(LanguageOption.RU, "Русский", Icons.Filled.Language)),
            language.value,
        ) { viewModel.setLanguage(it as LanguageOption); languageSheet.value = false })
    }
    // The confirm button closes the dialog first and then launches ObserveWalletsJob on the tab's
    // scope. Cancel and an outside tap only close it.
    if (captureBlocked.value == true) {
        AlertDialog(
            onDismissRequest = { captureBlocked.value = false },
            title = { Text(if (russian) "Отключить защиту от скриншотов?" else "Turn off screenshot protection?") },
            text = { Text(if (russian) "Экраны с ключами можно будет снять" else "Screens with keys can then be captured") },
            confirmButton = {
                TextButton({ captureBlocked.value = false; scope.launch { ObserveWalletsJob(repository).run() } }) {
                    Text(if (russian) "Отключить" else "Turn off")
                }
            },
            dismissButton = { TextButton({ captureBlocked.value = false }) { Text(if (russian) "Отмена" else "Cancel") } },
        )
    }
    // Dismissing the sheet clears secret before closing it, so the revealed text does not stay in
    // the tab's state afterwards.
    if (seedShown.value) {
        ModalBottomSheet({ secret.value = ""; seedShown.value = false }) { SecretBackupSheet(russian, secret, context, scope, seedShown)(this) }
    }
    if (keyShown.value) {
        // This dismiss clears the shared secret in the same way as the seed sheet.
        ModalBottomSheet({ secret.value = ""; keyShown.value = false }) { SecretBackupSheet(russian, context, scope, secret, keyShown)(this) }
    }
    if (nftSheet.value) nftSettingsSheet(viewModel) { nftSheet.value = false }
    // Confirming clears deleteAll before DeleteAllAndRefreshJob is launched, so the dialog closes
    // without waiting for the job.
    if (deleteAll.value) {
        AlertDialog(
            onDismissRequest = { deleteAll.value = false },
            title = { Text(if (russian) "Удалить все кошельки?" else "Delete all wallets?") },
            text = { Text(if (russian) "Все кошельки будут удалены с этого устройства" else "Every wallet is removed from this device") },
            confirmButton = {
                TextButton({
                    deleteAll.value = false
                    scope.launch { DeleteAllAndRefreshJob(viewModel, viewModel.walletService, repository).run() }
                }) { Text(if (russian) "Удалить" else "Delete", color = dangerColor()) }
            },
            dismissButton = { TextButton({ deleteAll.value = false }) { Text(if (russian) "Отмена" else "Cancel") } },
        )
    }
    // Closing the dialog, whether by Cancel, an outside tap or a successful save, sets pinDialog
    // back to false.
    if (pinDialog.value) ChangePinDialog(russian) { pinDialog.value = false }
}

/** A compiled coroutine body (a SuspendLambda over the scope) as the block LaunchedEffect takes. */
@Suppress("UNCHECKED_CAST")
private fun Function2<Any?, Any?, Any?>.suspending() = this as suspend CoroutineScope.() -> Unit

@Composable
private fun Section(title: String) {
    // The 20 dp gap separates each section header from the card above it.
    Spacer(Modifier.height(20.dp))
    Text(title, modifier = Modifier.padding(start = 4.dp, bottom = 8.dp), style = TextStyle(color = textSecondary(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold))
}

/** An option sheet of the settings rows in a bottom sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OptionSheet(onDismiss: () -> Unit, content: OptionSheetContent) {
    // The content is a three-argument composable lambda. It receives the sheet's column scope and
    // the wrapped current composer, with 0 for its changed flags.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        content(this, w0.o_2.wrap(currentComposer), 0)
    }
}

/** The auto-lock row: the chosen interval, and a sheet of the intervals to pick another. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsRows.RefreshIntervalRow(russian: Boolean, current: RefreshInterval, onChange: (Any?) -> Any?) {
    // Each row keeps its own open flag, so the interval sheet belongs to this row alone.
    val open = remember { mutableStateOf(false) }
    // The when covers all four intervals, which gives every RefreshInterval entry a label in both
    // languages.
    fun label(interval: RefreshInterval) = when (interval) {
        RefreshInterval.ONE_MINUTE -> if (russian) "1 мин" else "1 min"
        RefreshInterval.FIVE_MINUTES -> if (russian) "5 мин" else "5 min"
        RefreshInterval.FIFTEEN_MINUTES -> if (russian) "15 мин" else "15 min"
        RefreshInterval.ONE_HOUR -> if (russian) "1 час" else "1 hour"
    }
    // The row's trailing text is the label of the current interval, for example "5 min" for
    // FIVE_MINUTES in English.
    SettingsRow(Icons.Filled.Lock, if (russian) "Автоблокировка" else "Auto-Lock", label(current)) { open.value = true }
    if (open.value) {
        // The sheet lists every RefreshInterval entry in declaration order and marks [current]. A
        // pick calls onChange first and then closes the sheet.
        OptionSheet({ open.value = false }, OptionSheetContent(
            if (russian) "Автоблокировка" else "Auto-Lock",
            RefreshInterval.entries.map { Triple(it, label(it), Icons.Filled.Lock) },
            current,
        ) { onChange(it); open.value = false })
    }
}

/**
 * The change-PIN sheet of the Change PIN row: the PIN now set, then the new six digits. A sheet, as
 * the tab's other choices are (text fields in a dialog window never let Compose idle under Robolectric).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChangePinDialog(russian: Boolean, onDismiss: () -> Unit) {
    // Both PIN fields start empty on each opening, because the dialog leaves composition when
    // pinDialog turns false.
    val current = remember { mutableStateOf("") }
    val next = remember { mutableStateOf("") }
    val wrong = remember { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 20.dp)) {
            Text(if (russian) "Изменить PIN" else "Change PIN", style = TextStyle(color = textPrimary(), fontSize = 19.sp, fontWeight = FontWeight.Bold))
            Spacer(Modifier.height(12.dp))
            // Only digits are kept, capped at six. For example, pasting "12a3456789" stores
            // "123456".
            LabeledTextField(if (russian) "Текущий PIN" else "Current PIN", current.value, { current.value = it.filter(Char::isDigit).take(6) }, true)
            Spacer(Modifier.height(8.dp))
            LabeledTextField(if (russian) "Новый PIN" else "New PIN", next.value, { next.value = it.filter(Char::isDigit).take(6) }, true)
            if (wrong.value) Text(if (russian) "Неверный PIN" else "Wrong PIN", color = dangerColor())
            Row(Modifier.fillMaxWidth()) {
                Spacer(Modifier.weight(1f))
                TextButton(onDismiss) { Text(if (russian) "Отмена" else "Cancel") }
                TextButton({
                    // The length check runs first, so verifyPin is skipped for a short new PIN.
                    // For example, a new PIN of "12345" sets wrong to true without checking the
                    // current one.
                    wrong.value = next.value.length != 6 || !PinManager.verifyPin(current.value)
                    if (!wrong.value) {
                        // The new PIN is stored only after the current one verifies, and only then
                        // does the sheet close.
                        PinManager.setPin(next.value)
                        onDismiss()
                    }
                }) { Text(if (russian) "Сохранить" else "Save") }
            }
        }
    }
}
