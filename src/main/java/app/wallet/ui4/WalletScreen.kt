/*
 * Builds the wallet tab. WalletTab reads the active wallet, the visible chains and their order
 * from the view model's flows. It lays out the header, one balance row per chain with its tokens,
 * and the selected chain's history inside a pull-to-refresh list. Balances, rates, tokens and
 * transactions all come from the shared balanceService, which the launched effects and the refresh
 * jobs fill. After the list, the address book or an add-wallet flow takes the tab and returns
 * early; otherwise the selector and the details, receive and send sheets are layered on top.
 * WalletSelectorContent lists the wallets and manages the active one.
 */
package app.wallet.ui4

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.EVMChainConfig
import app.briveno.wallet.core.services.WalletService
import app.ui.actions.AppViewModel
import app.wallet.ui3.DeleteWalletAndRefreshJob
import app.wallet.ui3.SheetContentLambda
import browser.WalletActionHandler
import app.wallet.ui.WalletListBuilder
import app.wallet.ui3.ContactsScreen
import app.onboarding.CreateWalletFlow
import app.wallet.importing.ImportWalletScreen
import androidx.compose.foundation.layout.Box
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppFonts
import theme.accentColor
import theme.chainColor
import theme.dangerColor
import theme.textPrimary
import theme.textSecondary
import w0.callComposable
import java.util.Locale

/** The wallet tab's entry as the screen factory calls it, and a state setter the jobs share. */
object StateHelpers {
    /**
     * Takes the bottom padding as a plain float of dp units and runs WalletTab through
     * callComposable with the caller's composer.
     */
    @JvmStatic
    fun WalletScreen(viewModel: AppViewModel, bottomPadding: Float, composer: Composer, changed: Int) =
        callComposable(composer) { WalletTab(viewModel, bottomPadding.dp) }

    /**
     * The cast is unchecked because generics are erased, so a state of any other type still
     * receives a Boolean and fails only where it is read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setBooleanValue(state: MutableState<*>, value: Boolean) {
        (state as MutableState<Any?>).value = value
    }
}

/** A wallet's tag in the selector: the type label with its icon and colour. */
data class WalletTag(val label: String, val icon: ImageVector, val color: androidx.compose.ui.graphics.Color)

/**
 * The wallet tab: the active wallet (its selector opens from the name), the total in USD, each
 * visible chain's balance with its tokens, the selected chain's history with its details sheet,
 * pull to refresh and the 30 s refresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletTab(viewModel: AppViewModel, bottomPadding: Dp) {
    val isRu = viewModel.isRussian()
    val service = viewModel.balanceService
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    /**
     * Null until the flow first emits, so the first frame shows "No wallet", no menu and no
     * Receive or Send.
     */
    val active = viewModel.walletService.observeActive().collectAsState(initial = null)
    /**
     * A copy of the active wallet that the launched effect writes and the switcher, refresh task
     * and menu read.
     */
    val walletState = remember { mutableStateOf<WalletEntity?>(null) }
    /**
     * Until the repository emits, every chain counts as visible and the order is the enum's
     * declaration order.
     */
    val visible = viewModel.repository.visibleBlockchains.collectAsState(initial = Blockchain.entries.toSet())
    val order = viewModel.repository.blockchainOrder.collectAsState(initial = Blockchain.entries.toList())
    /**
     * The chain whose history is listed and which Receive, Send and the details sheet use; it
     * starts on TON.
     */
    val chainState = remember { mutableStateOf(Blockchain.TON) }
    val refreshing = remember { mutableStateOf(false) }
    val showSelector = remember { mutableStateOf(false) }
    val detailsTx = remember { mutableStateOf<TransactionHistoryItem?>(null) }
    val sendChain = remember { mutableStateOf<Blockchain?>(null) }
    val sendTo = remember { mutableStateOf("") }
    val showReceive = remember { mutableStateOf(false) }
    /**
     * Shared by WalletMenu and WalletMenuSheets; this function also reads its addressBook flag and
     * addMode.
     */
    val menu = remember { WalletMenuStates() }
    val passphraseSheet = remember { mutableStateOf(false) }
    /**
     * The option string picked in the selector; null means no add-wallet flow is open.
     */
    val addOption = remember { mutableStateOf<String?>(null) }

    // A switch (or a change of the wallet's addresses) shows its cache, then refreshes it.
    LaunchedEffect(active.value) {
        // Written before the switcher runs so that it reads the new wallet rather than the
        // previous one.
        walletState.value = active.value
        activeWalletSwitcher(service, viewModel, walletState)
    }
    // The 30 s refresh holds the addresses it started with, so a change of them (a Bitcoin address type) restarts it.
    LaunchedEffect(active.value?.id, active.value?.addressesJSON) { BalanceRefreshTask(service, walletState)(this) }

    val wallet = active.value
    /**
     * With order [TON, BITCOIN, TRON], visible {TON, TRON} and a wallet with no TRON address, this
     * gives [TON]. With no wallet, every visible chain is kept.
     */
    val chains = order.value.filter { it in visible.value && (wallet == null || wallet.address(it).isNotEmpty()) }
    val ptrState = rememberPullToRefreshState()
    val offset = remember { mutableFloatStateOf(0f) }
    /**
     * A pull launches RefreshBalancesJob with the refreshing flag that the box reads as
     * isRefreshing; with no wallet, a pull launches nothing.
     */
    PullToRefreshBox(
        isRefreshing = refreshing.value,
        onRefresh = { wallet?.let { scope.launch { RefreshBalancesJob(service, it, refreshing) } } },
        modifier = Modifier.fillMaxSize(),
        state = ptrState,
        indicator = w0.o_2.lambda(
            PullToRefreshContent(ptrState, accentColor().value.toLong(), 2.5f, refreshing, offset)
        ) as @Composable BoxScope.() -> Unit,
    ) {
        LazyColumn(Modifier.fillMaxSize(), rememberLazyListState()) {
            item {
                // The menu button keeps clear of the scan button that TonConnectHost lays over the top end.
                Row(Modifier.padding(end = 56.dp), verticalAlignment = Alignment.Top) {
                    Box(Modifier.weight(1f)) { WalletHeader(wallet, totalUsd(viewModel, chains), isRu, { showSelector.value = true }) }
                    if (wallet != null) WalletMenu(viewModel, wallet, isRu, walletState, showSelector, menu)
                }
            }
            for (chain in chains) {
                // Keying by rawValue keeps each chain's item identity when the order or visibility
                // changes.
                item(key = chain.rawValue) {
                    // Rebuilt inside every chain's item as a map from each shown chain to the
                    // service's amount.
                    val balances = chains.associateWith { service.amount(it) }
                    // Receives whether this is the selected chain and a setter for chainState,
                    // which the history title, Send and the details sheet read.
                    TokenRowComposable(
                        chain, balances, service.rates[chain.ticker.lowercase()]?.priceUSD, service.rates, wallet,
                        chainState.value == chain, chainState.value, { chainState.value = it }
                    )(androidx.compose.runtime.currentComposer, 0)
                    TokenRows(viewModel, chain)
                }
            }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // For example, "<displayName> · history", or " · история" in Russian.
                    SectionTitle(chainState.value.displayName + if (isRu) " · история" else " · history")
                    Spacer(Modifier.weight(1f))
                    if (wallet != null) TextButton(onClick = { showReceive.value = true }) { Text(if (isRu) "Получить" else "Receive") }
                    if (wallet != null) TextButton(onClick = { sendChain.value = chainState.value }) { Text(if (isRu) "Отправить" else "Send") }
                }
            }
            // Transactions are keyed by rawValue, and a chain with none loaded gives an empty
            // list.
            val txs = service.transactions[chainState.value.rawValue].orEmpty()
            val address = wallet?.address(chainState.value).orEmpty()
            // Load-more is offered only when there are transactions, an address and more to fetch.
            // Its job gets the address captured in this composition. The extra 24 dp keeps the
            // last row clear of the tab bar.
            WalletListContent(
                txs, txs.isNotEmpty() && address.isNotEmpty() && service.hasMore(chainState.value.rawValue), isRu, { detailsTx.value = it },
                { scope.launch { LoadMoreTransactionsJob(service, address, chainState)(this) } }, bottomPadding + 24.dp
            ).invoke(this)
        }
    }

    /**
     * The return skips the selector and every sheet below for as long as the address book is
     * shown.
     */
    if (menu.addressBook.value) {
        // The address book over the tab; its Send opens the chain's send sheet to the contact's address.
        ContactsScreen(viewModel, isRu, { menu.addressBook.value = false }) { address, network ->
            menu.addressBook.value = false
            sendTo.value = address
            sendChain.value = network.baseChain
        }
        return
    }
    // The add-wallet options: 2 create, 3 import and 4 Keystone take the tab until they end; 5 watch-only is a sheet.
    val closeAdd = { addOption.value = null }
    /**
     * Watch-only does not return, so the sheets below still compose with it.
     */
    if (addOption.value == "5") WatchOnlyWalletSheet(viewModel, isRu, closeAdd)
    else addOption.value?.let { option ->
        // Above the tab bar, which the tab draws under.
        Box(Modifier.fillMaxSize().padding(bottom = bottomPadding)) {
            // Because option "1" is routed elsewhere at the selector, the else branch gets "4" and
            // any other string, with closeAdd used for both of KeystoneConnectUi's callbacks.
            when (option) {
                "2" -> CreateWalletFlow(viewModel, closeAdd)
                "3" -> ImportWalletScreen(viewModel, closeAdd)
                else -> KeystoneConnectUi(viewModel, closeAdd, closeAdd, false)
            }
        }
        // The selector and sheets stay out of composition while a flow holds the tab.
        return
    }
    if (showSelector.value) {
        // Add with Passphrase (1) opens its sheet; the other add-wallet options open above.
        WalletSelectorSheet(viewModel, { showSelector.value = false }, { showSelector.value = false }, { option ->
            showSelector.value = false
            // The selector closes before the option is routed, so it never shows under the flow it
            // opened.
            if (option == "1") passphraseSheet.value = true else addOption.value = option
        }, menu.addMode.value)
    }
    if (passphraseSheet.value && wallet != null) PassphraseWalletSheet(viewModel, wallet, isRu) { passphraseSheet.value = false }
    /**
     * Called even with no wallet; the menu's own flags decide which sheet shows.
     */
    WalletMenuSheets(viewModel, wallet, isRu, menu)
    /**
     * Dismissing the sheet clears detailsTx. It uses the currently selected chain.
     */
    detailsTx.value?.let { tx -> TransactionDetails(viewModel, tx, chainState.value, isRu, context) { detailsTx.value = null } }
    if (showReceive.value && wallet != null) {
        // The wallet's addresses to receive on, the shown chain selected (the sheet content's else branch); a tap copies one.
        val addresses = chains.associateWithTo(LinkedHashMap()) { wallet.address(it) }
        ModalBottomSheet(
            onDismissRequest = { showReceive.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            content = w0.o_2.lambda(app.onboarding.SheetContentLambda(chains, addresses, chainState.value, isRu, 5)) as @Composable ColumnScope.() -> Unit,
        )
    }
    /**
     * Set by Send to the selected chain, or by the address book to the contact's base chain along
     * with sendTo.
     */
    sendChain.value?.let { chain ->
        // The send sheet of the chain (ModalSheetContent → send.SendSheet); it closes itself once sent.
        val close = { sendChain.value = null; sendTo.value = "" }
        // The host context must be a FragmentActivity, or the cast throws ClassCastException.
        ModalBottomSheet(
            onDismissRequest = close,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            content = w0.o_2.lambda(ModalSheetContent(chain, viewModel, isRu, context as FragmentActivity, sendTo.value, close, close)) as @Composable ColumnScope.() -> Unit,
        )
    }
}

@Composable
private fun WalletHeader(wallet: WalletEntity?, total: Double, isRu: Boolean, onSelect: () -> Unit) {
    // Tapping the name opens the selector. A total of 1234.5 shows as "$1,234.50", because
    // Locale.US fixes the comma grouping and the dot.
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            wallet?.name ?: (if (isRu) "Нет кошелька" else "No wallet"),
            Modifier.clickable { onSelect() },
            style = TextStyle(color = textPrimary(), fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.title)
        )
        Text(
            "$" + String.format(Locale.US, "%,.2f", total),
            style = TextStyle(color = textPrimary(), fontSize = 34.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.title)
        )
    }
}

@Composable
private fun SectionTitle(text: String) = Text(
    text, Modifier.padding(start = 16.dp, top = 20.dp, bottom = 6.dp),
    style = TextStyle(color = textSecondary(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.primary)
)

/** The chain's tokens with a balance: jettons on TON, ERC-20/BEP-20 on EVM, TRC-20 on TRON. */
@Composable
private fun TokenRows(viewModel: AppViewModel, chain: Blockchain) {
    // The checks run in this order: TON, then any chain with an EVM config, then TRON. A chain
    // that matches none shows no tokens.
    val service = viewModel.balanceService
    val composer = androidx.compose.runtime.currentComposer
    when {
        chain == Blockchain.TON -> for (jetton in service.jettons[chain.rawValue].orEmpty().filter { it.amount > 0.0 }) {
            // Only jettons with a positive amount are shown. They are priced by the feed rate
            // under the lowercase symbol, or shown with no price.
            JettonRowLambda(jetton, service.rates[jetton.symbol.lowercase()]?.priceUSD, chain).invoke(w0.o_2.wrap(composer), 0)
        }
        EVMChainConfig.fromBlockchain(chain) != null -> for (token in service.evmTokens[chain.rawValue].orEmpty()) {
            // The raw integer is shifted by the token's decimals, so "1500000" with 6 decimals
            // gives 1.5. Unparsable text gives 0.0 and the row is hidden.
            val amount = token.balanceRawInteger.toBigDecimalOrNull()?.movePointLeft(token.tokenDecimals)?.toDouble() ?: 0.0
            // Entries with a null contractAddress are never shown.
            if (token.contractAddress != null && amount > 0.0) TokenRowLambda(token, amount, chain).invoke(w0.o_2.wrap(composer), 0)
        }
        chain == Blockchain.TRON -> for (token in service.tronTokens[chain.rawValue].orEmpty().filter { it.amount > 0.0 }) {
            // The token's own price is used when it is positive; otherwise the feed rate under the
            // lowercase symbol.
            val price = token.priceUsd.takeIf { it > 0.0 } ?: service.rates[token.symbol.lowercase()]?.priceUSD
            ShowBalanceRow(token.name, token.symbol, token.amount, price, token.logoUrl, chain, composer, 0)
        }
    }
}

/** The USD value of the wallet: each shown chain's coin and its tokens at the feed's prices. */
private fun totalUsd(viewModel: AppViewModel, chains: List<Blockchain>): Double {
    // Sums over the shown chains only. A missing rate counts as 0, so an unpriced coin adds
    // nothing. For TON with 2 coins at 3.0 plus one jetton of 10 at 0.5, the total is 6 + 5 =
    // 11.0.
    val service = viewModel.balanceService
    return chains.sumOf { chain ->
        val native = service.amount(chain) * (service.rates[chain.ticker.lowercase()]?.priceUSD ?: 0.0)
        native + when {
            chain == Blockchain.TON -> service.jettons[chain.rawValue].orEmpty().sumOf { it.amount * (service.rates[it.symbol.lowercase()]?.priceUSD ?: 0.0) }
            // For TRON, the feed rate comes first and the token's priceUsd is the fallback.
            chain == Blockchain.TRON -> service.tronTokens[chain.rawValue].orEmpty().sumOf { it.amount * (service.rates[it.symbol.lowercase()]?.priceUSD ?: it.priceUsd) }
            else -> service.evmTokens[chain.rawValue].orEmpty().filter { it.contractAddress != null }.sumOf { it.balanceUsd }
        }
    }
}

/** The transaction details sheet; "Add to contacts" asks for a name and saves the counterparty. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TransactionDetails(viewModel: AppViewModel, tx: TransactionHistoryItem, chain: Blockchain, isRu: Boolean, context: Context, onDismiss: () -> Unit) {
    // Keyed on tx, so opening another transaction resets the looked-up name and closes the add
    // field.
    val contactName = remember(tx) { mutableStateOf<String?>(null) }
    val showAddContact = remember(tx) { mutableStateOf(false) }
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val title = if (tx.isIncoming) (if (isRu) "Получено" else "Received") else (if (isRu) "Отправлено" else "Sent")
    // Fills contactName with the saved name for the counterparty, if there is one.
    LaunchedEffect(tx) { contactNameLookup(viewModel, tx.counterparty, contactName) }
    val scope = rememberCoroutineScope()
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // Receives showAddContact, the flag that brings up the name field below.
        TransactionSheetContent2(tx, isRu, title, tx.counterparty, clipboard, contactName, chain, context, showAddContact).invoke(this)
        if (showAddContact.value) {
            // Remembered inside the if, so the name and saved flag reset each time the field
            // reopens.
            val name = remember { mutableStateOf("") }
            val saved = remember { mutableStateOf(true) }
            Column(Modifier.padding(horizontal = 20.dp)) {
                NameField(name, isRu, { showAddContact.value = false }) {
                    // NameField enables Save only for a name that isn't blank, so the trimmed name
                    // is never empty. The field hides at once while the save runs in the sheet's
                    // scope.
                    scope.launch { contactCreator(name.value.trim(), chain, tx.counterparty, viewModel, contactName as MutableState<String>, saved) }
                    showAddContact.value = false
                }
            }
        }
    }
}

/** A name field with Save and Cancel, shown in place. */
@Composable
internal fun NameField(name: MutableState<String>, isRu: Boolean, onDismiss: () -> Unit, onSave: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        // Save stays disabled for empty or whitespace-only text such as "   ".
        OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), singleLine = true)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss) { Text(if (isRu) "Отмена" else "Cancel") }
            TextButton(onClick = onSave, enabled = name.value.isNotBlank()) { Text(if (isRu) "Сохранить" else "Save") }
        }
    }
}

/** One row of the details card: label, value (copied on tap when copyable) and a known name. */
@Composable
fun showCardContent(
    label: String,
    value: String,
    copyable: Boolean = false,
    contactName: String? = null,
    counterpartyName: String? = null,
    onCopy: (() -> Unit)? = null,
) {
    // The row is clickable only when it is copyable and a copy callback is given.
    Column(Modifier.fillMaxWidth().then(if (copyable && onCopy != null) Modifier.clickable { onCopy() } else Modifier)) {
        Text(label, style = TextStyle(color = textSecondary(), fontSize = 12.sp, fontFamily = AppFonts.primary))
        (contactName ?: counterpartyName)?.let {
            Text(it, style = TextStyle(color = textPrimary(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.primary))
        }
        Text(value, style = TextStyle(color = textPrimary(), fontSize = 13.sp, fontFamily = AppFonts.mono))
    }
}

/**
 * The selector's body: the main wallets with their children, then the watch-only ones; the
 * active wallet's rename, Bitcoin address type and delete; and the add-wallet button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletSelectorContent(
    wallets: List<WalletEntity>,
    isRussian: Boolean,
    scope: CoroutineScope,
    onWalletSelected: (WalletEntity) -> Unit,
    allWalletsState: State<List<WalletEntity>>,
    watchOnlyWallets: List<WalletEntity>,
    onDismiss: () -> Unit,
    walletService: WalletService,
    showAddWalletSheetState: MutableState<Boolean>,
    viewModel: AppViewModel,
) {
    val context = LocalContext.current
    // The first wallet flagged active; with none, the rename, address-type and delete items are
    // left out.
    val activeWallet = allWalletsState.value.firstOrNull { it.isActive }
    // A fresh state whenever the wallet list changes, handed to WalletListBuilder.
    val allWallets = remember(allWalletsState.value) { mutableStateOf<Any?>(allWalletsState.value) }
    // Recreated when the active wallet changes, so the action handlers below act on the current
    // one.
    val walletState = remember(activeWallet) { mutableStateOf<Any?>(activeWallet) }
    // Holds a Boolean in an Any? state, which is why the checks compare it with true.
    val renaming = remember { mutableStateOf<Any?>(false) }
    val deleting = remember { mutableStateOf(false) }
    val btcSheet = remember { mutableStateOf<Any?>(false) }
    LazyColumn(Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { SectionLabel(if (isRussian) "Кошельки" else "Wallets") }
        // The wallets with their children under them, then the watch-only ones.
        @Suppress("UNCHECKED_CAST")
        WalletListBuilder(wallets, watchOnlyWallets, isRussian, scope, onWalletSelected as (Any?) -> Unit, walletService, allWallets)(this)
        if (activeWallet != null) {
            item { SectionLabel(activeWallet.name) }
            // Each tap toggles the rename sheet.
            item { MenuCard(Icons.Filled.Edit, if (isRussian) "Переименовать" else "Rename", activeWallet.name) { renaming.value = renaming.value != true } }
            if (renaming.value == true) {
                item {
                    // The "Edit name" sheet (kind 0); its Save renames a name that isn't blank and closes it (variant 5).
                    val name = remember(activeWallet.id) { mutableStateOf<Any?>(activeWallet.name) }
                    SheetContentLambda(0, WalletActionHandler(scope, walletService, walletState, renaming, 5), name, isRussian)
                        .b(null, w0.o_2.wrap(androidx.compose.runtime.currentComposer), 0)
                }
            }
            // The address-type item appears only for wallets that hold more than one Bitcoin
            // address.
            if (activeWallet.hasMultipleBtcAddresses) {
                item {
                    MenuCard(Icons.Filled.SwapHoriz, if (isRussian) "Тип адреса Bitcoin" else "Bitcoin address type", activeWallet.address(Blockchain.BITCOIN)) {
                        btcSheet.value = btcSheet.value != true
                    }
                }
                if (btcSheet.value == true) {
                    item {
                        // Reads "nativeSegwit", the key of NATIVE_SEGWIT, until the repository
                        // emits.
                        val format = viewModel.repository.btcAddressFormat.collectAsState(initial = "nativeSegwit")
                        // The picked type is stored and the wallet's address switched, then the sheet closes (the else variant).
                        BitcoinAddressTypeSheet(isRussian, format.value, activeWallet, chainColor(Blockchain.BITCOIN)) { type ->
                            WalletActionHandler(scope, viewModel, walletState, btcSheet, 9)(type.key)
                        }
                    }
                }
            }
            item { MenuCard(Icons.Filled.Delete, if (isRussian) "Удалить кошелёк" else "Delete wallet", activeWallet.name) { deleting.value = !deleting.value } }
            if (deleting.value) {
                item {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(if (isRussian) "Удалить «${activeWallet.name}»?" else "Delete “${activeWallet.name}”?", Modifier.weight(1f), color = textPrimary())
                        TextButton(onClick = { deleting.value = false }) { Text(if (isRussian) "Отмена" else "Cancel") }
                        // Hides the confirmation and then deletes the wallet that was active when
                        // this row composed.
                        TextButton(onClick = {
                            deleting.value = false
                            scope.launch { DeleteWalletAndRefreshJob(viewModel, walletService, activeWallet, context).run() }
                        }) { Text(if (isRussian) "Удалить" else "Delete", color = dangerColor()) }
                    }
                }
            }
        }
        // Only raises the caller's add-wallet sheet flag; the caller shows the sheet.
        item { AddWalletButton(if (isRussian) "Добавить кошелёк" else "Add wallet", { showAddWalletSheetState.value = true }, Modifier.fillMaxWidth()) }
        item { Spacer(Modifier.height(24.dp)) }
    }
}
