/*
 * Renders a full-screen send form for one blockchain and takes it through three stages: entering
 * the token, recipient and amount, then confirming, then showing the result. SendSheet keeps all
 * form state in remembered Compose state holders. It passes those holders to helper objects for
 * token selection, max amount, address resolution and confirmation, so whatever those helpers
 * write is re-rendered here. The token list is rebuilt from the wallet service's balances for the
 * current chain, with the native coin at index 0. Continue is enabled only for a valid recipient
 * and a positive amount within the available balance (a max amount is exempt); it opens the
 * confirmation sheet, and the result sheet appears once a result and its flag are set.
 */
package send

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.C_2
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.services.EVMChainConfig
import app.briveno.wallet.core.services.TONAPIClient
import common.AddressStatus
import app.wallet.format.TransactionFormatter.formatAmount
import common.networkName
import common.validateAddress
import components.GlassCard as SectionCard
import components.cardSurface
import theme.BodyFontFamily as AppFontFamily
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.Job
import theme.accentColor
import theme.buttonDisabledColor
import theme.chainColor as chainAccentColor
import theme.dangerColor as errorColor
import theme.textPrimary as primaryTextColor
import theme.textSecondary as secondaryTextColor
import theme.successColor
import theme.textTertiary as tertiaryTextColor
import theme.warningColor
import transfer.TransferResult
import app.ui.actions.AppViewModel
import app.wallet.ui4.AddressInputScreens.Companion.AddressInputField as RecipientInput
import app.wallet.ui4.AddressInputScreens.Companion.AddressInputHint as AmountInput
import app.wallet.ui4.AddressInputScreens.Companion.AssetSelector as TokenPickerSheet
import app.wallet.ui4.AddressInputScreens.Companion.BlockchainIconLabel as TokenIcon
import app.wallet.ui4.AddressInputScreens.Companion.ContactPicker as ContactPickerSheet
import app.wallet.ui4.AddressInputScreens.Companion.ContactSearchResults as ContactSuggestions
import app.wallet.ui4.AddressInputScreens.Companion.SectionWithTitle as LabeledTextField
import app.wallet.ui4.AddressInputScreens.Companion.findContactByAddress as findContact
import app.wallet.ui4.AddressInputScreens.Companion.showRecipientCard as SendConfirmSheet
import app.wallet.ui4.AmountFormatAction as MaxAmountAction
import app.wallet.ui4.ContactNameLoader
import app.wallet.ui4.SendFormCallbacks as TokenSelection
import app.wallet.ui4.SendableToken
import app.wallet.ui4.TransactionConfirmClick

/**
 * Entry point of the send flow; blockchain seeds the chain state, initialRecipient pre-fills the
 * address field (null becomes an empty string), and onDismiss is called when Cancel is tapped or
 * the result sheet is closed with its first action.
 */
@Composable
fun SendSheet(
    blockchain: Blockchain,
    appViewModel: AppViewModel,
    isRussian: Boolean,
    activity: C_2,
    initialRecipient: String?,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    // Holds the chain as mutable state rather than reading the parameter directly, because the
    // token selection helper receives this holder and may switch the chain; everything below reads
    // blockchainState.value.
    val blockchainState = remember { mutableStateOf(blockchain) }
    val recipientState = remember { mutableStateOf(initialRecipient ?: "") }
    val amountState = remember { mutableStateOf("") }
    val commentState = remember { mutableStateOf("") }
    val errorMessageState = remember { mutableStateOf<String?>(null) }
    val showConfirmState = remember { mutableStateOf(false) }
    val showContactPickerState = remember { mutableStateOf(false) }
    val isSendingState = remember { mutableStateOf(false) }
    val isMaxAmountState = remember { mutableStateOf(false) }
    // Snapshot of the current chain, used only as a remember key so that the token list and the
    // address status are recomputed when the chain changes.
    val resolvedChain = blockchainState.value
    // These two maps are read only to serve as keys for the token list below, so that a change in
    // token balances rebuilds the list even when the chain stays the same.
    val evmTokens = appViewModel.service().evmTokens.toMap()
    val jettons = appViewModel.service().jettons.toMap()
    // Builds the sendable tokens for the current chain. Index 0 is always the native coin, which
    // gives the list at least one entry; the rest are non-zero token balances taken from whichever
    // source matches the chain.
    val tokens = remember(resolvedChain, evmTokens, jettons) {
        val list = ArrayList<SendableToken>()
        val balances = appViewModel.service()

        // The chain's native coin always comes first
        list.add(
            SendableToken(
                blockchainState.value.ticker,
                blockchainState.value.displayName,
                blockchainState.value.decimals,
                null,
                balances.amount(blockchainState.value),
                null
            )
        )

        // Only chains that map to an EVM chain config contribute contract tokens; for any other
        // chain this block adds nothing.
        if (EVMChainConfig.fromBlockchain(blockchainState.value) != null) {
            for (token in balances.evmTokens[blockchainState.value.rawValue] ?: emptyList()) {
                // Converts the raw integer balance to units by dividing by ten to the token's
                // decimals, clamped to 0..36. For example, raw "1500000" with 6 decimals gives
                // 1.5. A raw value that does not parse gives 0.0, and the token is then skipped.
                val tokenAmount = token.balanceRawInteger.toBigDecimalOrNull()
                    ?.divide(BigDecimal.TEN.pow(token.tokenDecimals.coerceIn(0, 36)))
                    ?.toDouble() ?: 0.0
                // Tokens without a contract address are skipped, because a null contract address
                // is what marks the native coin elsewhere in this function (see isNativeToken).
                if (tokenAmount > 0.0 && token.contractAddress != null) {
                    list.add(SendableToken(token.tokenSymbol, token.tokenName, token.tokenDecimals, token.contractAddress, tokenAmount, token.thumbnail))
                }
            }
        }

        if (blockchainState.value == Blockchain.TON) {
            // Jettons are read from the "ton" key, and the jetton wallet address fills the
            // contract-address slot of SendableToken, so a jetton never counts as native.
            for (token in balances.jettons["ton"] ?: emptyList()) {
                if (token.amount > 0.0) {
                    list.add(SendableToken(token.symbol, token.name, token.decimals, token.walletAddress, token.amount, token.imageURL))
                }
            }
        }

        if (blockchainState.value == Blockchain.TRON) {
            // TRON tokens are keyed by the chain's raw value; zero balances are filtered out in
            // the same way as the other token sources.
            for (token in balances.tronTokens[blockchainState.value.rawValue] ?: emptyList()) {
                if (token.amount > 0.0) {
                    list.add(SendableToken(token.symbol, token.name, token.decimals, token.contractAddress, token.amount, token.logoUrl))
                }
            }
        }

        list
    }
    // Index into tokens of the token being sent; 0 selects the native coin. The token selection
    // helper and the pending-token effect below write to it.
    val selectedTokenIndexState = remember { mutableIntStateOf(0) }
    // If the stored index falls outside a rebuilt list, the last token is used instead; last()
    // cannot throw because the list always holds the native entry.
    val selectedToken = tokens.getOrNull(selectedTokenIndexState.intValue) ?: tokens.last()
    val isNativeToken = selectedToken.contractAddress == null
    val showTokenPickerState = remember { mutableStateOf(false) }
    // The pending token holder and its flag are shared between the token picker helper and
    // UpdateSelectedIndex, which receive them together.
    val pendingTokenState = remember { mutableStateOf<String?>(null) }
    val hasPendingTokenState = remember { mutableStateOf(false) }
    // Restarts UpdateSelectedIndex whenever the token list is rebuilt; it is given the list, the
    // pending-token holders and the selected index to work with.
    LaunchedEffect(tokens, UpdateSelectedIndex(tokens, hasPendingTokenState, pendingTokenState, selectedTokenIndexState))
    val resultState = remember { mutableStateOf<TransferResult?>(null) }
    val showResultState = remember { mutableStateOf(false) }
    val showScannerState = remember { mutableStateOf(false) }
    val recipientNameState = remember { mutableStateOf<String?>(null) }
    val resolvedAddressState = remember { mutableStateOf<String?>(null) }
    val isResolvingState = remember { mutableStateOf(false) }
    // Keeps the running address-resolution job so that editing or clearing the recipient can
    // cancel it before a new one starts.
    val resolveJobState = remember { mutableStateOf<Job?>(null) }
    // Both flows start with placeholder values (no active wallet, no contacts) until their first
    // emission; the result sheet stays hidden while the wallet is still null.
    val activeWalletState = appViewModel.walletStore.observeActive().collectAsState(initial = null)
    val contactsState = appViewModel.contactStore().observeAll().collectAsState(initial = emptyList())
    val balances = appViewModel.service()
    val view = LocalView.current
    val availableAmount = selectedToken.balance
    // Balance that the amount is checked against. With the native coin selected (index 0) it is
    // read from the service's current native balance; otherwise it is the selected token's
    // balance.
    val reserved = if (selectedTokenIndexState.intValue == 0) balances.amount(blockchainState.value) else availableAmount
    // A resolved address takes precedence over the typed text; otherwise the trimmed input is
    // validated and sent.
    val recipient = resolvedAddressState.value ?: recipientState.value.trim()
    val isResolving = isResolvingState.value
    // While a resolution is running the status is forced to EMPTY, so the address never counts as
    // valid mid-lookup and Continue stays disabled until resolution ends.
    val addressStatus = remember(recipient, resolvedChain, isResolving) {
        if (isResolvingState.value) {
            AddressStatus.EMPTY
        } else if (recipient.isEmpty()) {
            AddressStatus.EMPTY
        } else {
            validateAddress(recipient, blockchainState.value)
        }
    }
    val isValidAddress = addressStatus == AddressStatus.VALID
    // Unparseable text such as "1,5" or "abc" becomes 0.0, which fails the amountValue > 0.0 test
    // in canContinue.
    val amountValue = amountState.value.toDoubleOrNull() ?: 0.0
    // Also false while a send is in progress, so the form cannot be confirmed twice.
    val canContinue = isValidAddress && amountState.value.isNotEmpty() && amountValue > 0.0 && !isSendingState.value
    // Remembered so that a single client instance survives recompositions and is reused by every
    // resolution run.
    val tonClient = remember { TONAPIClient() }
    // Keyed on the raw recipient text, so each edit cancels the previous ResolveAddressInput run
    // and starts a new one with the shared state holders.
    LaunchedEffect(
        recipientState.value,
        ResolveAddressInput(
            recipientState, blockchainState, scope, resolveJobState, isResolvingState, errorMessageState,
            isRussian, tonClient, resolvedAddressState, recipientNameState
        )
    )
    val chainColor = chainAccentColor(blockchainState.value)

    // imePadding lifts the whole form, including the bottom button, above the on-screen keyboard.
    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        // Header: title and cancel action
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 4.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // Title, centred in the header box; the Cancel text on the right is aligned separately
            // so it does not shift the title.
            Text(
                if (isRussian) "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c" else "Send",
                style = TextStyle(color = primaryTextColor(), fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = AppFontFamily)
            )
            // Cancel is ignored while a send is in progress, so the sheet cannot be closed
            // mid-transfer.
            Text(
                if (isRussian) "\u041e\u0442\u043c\u0435\u043d\u0430" else "Cancel",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { if (!isSendingState.value) onDismiss() }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                style = TextStyle(color = chainColor, fontSize = 15.sp, fontFamily = AppFontFamily)
            )
        }

        // weight(1f) gives the scrolling form all remaining height, which keeps the Continue
        // button pinned below it instead of scrolling away.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Token selector
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .cardSurface(12.dp, 6.dp)
                    .clickable { showTokenPickerState.value = true }
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Native coins pass no image URL, so the icon falls back to the chain's own
                // artwork; tokens pass their own image.
                TokenIcon(blockchainState.value, if (isNativeToken) null else selectedToken.imageUrl, 40.dp)
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        selectedToken.displayName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(color = primaryTextColor(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily)
                    )
                    // Shows the selected token's own balance, formatted by formatAmount, followed
                    // by its symbol.
                    Text(
                        (if (isRussian) "\u0414\u043e\u0441\u0442\u0443\u043f\u043d\u043e " else "Available ") +
                            formatAmount(availableAmount) + " " + selectedToken.symbol,
                        maxLines = 1,
                        style = TextStyle(color = secondaryTextColor(), fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = AppFontFamily)
                    )
                }
                Icon(Icons.Default.KeyboardArrowDown, null, Modifier.size(20.dp), tint = tertiaryTextColor())
            }

            // The picker stays open until the selection callbacks or the dismiss lambda set
            // showTokenPickerState back to false.
            if (showTokenPickerState.value) {
                // TokenSelection receives the token list together with the amount, max flag,
                // error, chain, index and pending-token holders, so choosing a token can reset or
                // change any of them.
                TokenPickerSheet(
                    appViewModel.service(),
                    activeWalletState.value,
                    blockchainState.value,
                    selectedToken.contractAddress,
                    isRussian,
                    TokenSelection(
                        tokens, amountState, isMaxAmountState, errorMessageState, showTokenPickerState,
                        blockchainState, selectedTokenIndexState, pendingTokenState, hasPendingTokenState
                    ),
                    { showTokenPickerState.value = false }
                )
            }

            // Recipient field; its first lambda handles edits, the second clears the field and the
            // third opens the QR scanner.
            RecipientInput(
                recipientState.value,
                { value ->
                    recipientState.value = value
                    // Any edit clears the error and the previous resolution results, so a name or
                    // resolved address from old text does not stay attached to new text.
                    errorMessageState.value = null
                    resolvedAddressState.value = null
                    recipientNameState.value = null
                    // The running resolution job is cancelled here as well as by the
                    // LaunchedEffect restart, and the resolving flag is cleared so the address
                    // status leaves the forced EMPTY state.
                    resolveJobState.value?.cancel()
                    resolveJobState.value = null
                    isResolvingState.value = false
                },
                addressStatus,
                blockchainState.value,
                chainColor,
                isRussian,
                context,
                recipientNameState.value,
                resolvedAddressState.value,
                isResolvingState.value,
                {
                    // Clearing follows the same steps as an edit but also empties the text; the
                    // job is cancelled first so it cannot write results after the reset.
                    resolveJobState.value?.cancel()
                    resolveJobState.value = null
                    recipientState.value = ""
                    resolvedAddressState.value = null
                    recipientNameState.value = null
                    isResolvingState.value = false
                    errorMessageState.value = null
                },
                { showScannerState.value = true }
            )

            // The contact shortcut appears only while there is no valid address and no resolution
            // running; the same condition controls the inline suggestions below.
            if (addressStatus != AddressStatus.VALID && !isResolvingState.value) {
                val shape = RoundedCornerShape(14.dp)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .background(accentColor().copy(alpha = 0.08f))
                        .border(1.dp, accentColor().copy(alpha = 0.3f), shape)
                        .clickable { showContactPickerState.value = true }
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Default.Person, null, Modifier.size(18.dp), tint = accentColor())
                        Text(
                            if (isRussian) "\u0412\u044b\u0431\u0440\u0430\u0442\u044c \u0438\u0437 \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u043e\u0432"
                            else "Select from contacts",
                            style = TextStyle(color = accentColor(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFontFamily)
                        )
                    }
                }
            }

            // Picking a contact fills the address and its name and closes the picker; the new text
            // restarts the resolution effect through its key.
            if (showContactPickerState.value) {
                ContactPickerSheet(
                    contactsState.value,
                    blockchainState.value,
                    isRussian,
                    { address, name ->
                        recipientState.value = address
                        recipientNameState.value = name
                        showContactPickerState.value = false
                    },
                    { showContactPickerState.value = false }
                )
            }

            if (addressStatus != AddressStatus.VALID && !isResolvingState.value) {
                // Suggestions are matched against the trimmed raw input, not the resolved address,
                // because they help complete what the user is typing.
                ContactSuggestions(
                    contactsState.value,
                    blockchainState.value,
                    recipientState.value.trim(),
                    isRussian,
                    { address, name ->
                        recipientState.value = address
                        // Unlike the picker, a suggestion does not need to close anything; the
                        // suggestions disappear on their own once the address becomes valid.
                        recipientNameState.value = name
                    }
                )
            }

            // Contact matching runs only for a valid, fully resolved address.
            if (addressStatus == AddressStatus.VALID && !isResolvingState.value) {
                val contacts = contactsState.value
                // Recomputed when the address, the contact list or the chain changes, since a
                // contact's address is looked up for a specific chain.
                val contactMatch = remember(recipient, contacts, blockchainState.value) {
                    findContact(contactsState.value, recipient, blockchainState.value)
                }
                // Runs ContactNameLoader again whenever the match changes, passing the name holder
                // so that it can update the recipient name.
                LaunchedEffect(contactMatch, ContactNameLoader(contactMatch, recipientNameState, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                // Three outcomes: a contact match shows a success hint with the contact's name; no
                // match and no known name shows a warning; a name from resolution or the picker
                // without a contact match shows neither.
                if (contactMatch != null) {
                    HintRow(
                        Icons.Default.CheckCircle,
                        successColor(),
                        contactMatch.first.name +
                            if (isRussian) " \u00b7 \u0432 \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u0430\u0445" else " \u00b7 in contacts"
                    )
                } else if (recipientNameState.value == null) {
                    HintRow(
                        Icons.Default.Warning,
                        warningColor(),
                        if (isRussian) "\u0410\u0434\u0440\u0435\u0441 \u043d\u0435 \u0432 \u043a\u043e\u043d\u0442\u0430\u043a\u0442\u0430\u0445 \u2014 \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u043b\u0443\u0447\u0430\u0442\u0435\u043b\u044f"
                        else "Address not in contacts \u2014 verify recipient"
                    )
                }
            }

            // Fiat value uses the native coin's USD rate; tokens get no price
            val rate = balances.rates[blockchainState.value.ticker.lowercase()]
            // For example, a rate of 2.5 USD and an amount of 3 gives "$7.50"; with a token
            // selected the price is 0 and the label reads "$0.00".
            val priceUSD = if (isNativeToken) rate?.priceUSD ?: 0.0 else 0.0
            // The amount field gets the checked balance as its limit, and MaxAmountAction receives
            // the same value together with the chain, max flag and amount holders.
            AmountInput(
                amountState.value,
                { value ->
                    amountState.value = value
                    // Typing by hand always clears the max flag, so the balance check and the
                    // insufficient-balance warning apply again.
                    isMaxAmountState.value = false
                },
                blockchainState.value,
                reserved,
                chainColor,
                isRussian,
                "\$" + String.format(Locale.US, "%,.2f", priceUSD * amountValue),
                MaxAmountAction(reserved, blockchainState, isMaxAmountState, amountState)
            )

            // The comment field is shown only on TON, but its text is kept in commentState and is
            // trimmed before it is passed to the confirm and result sheets.
            if (blockchainState.value == Blockchain.TON) {
                LabeledTextField(
                    commentState.value,
                    { commentState.value = it },
                    if (isRussian) "\u041a\u043e\u043c\u043c\u0435\u043d\u0442\u0430\u0440\u0438\u0439" else "Comment",
                    if (isRussian) "\u041d\u0435\u043e\u0431\u044f\u0437\u0430\u0442\u0435\u043b\u044c\u043d\u043e" else "Optional",
                    isRussian,
                    false,
                    KeyboardOptions(imeAction = ImeAction.Done),
                    KeyboardActions(onDone = { focusManager.clearFocus() }),
                    null
                )
            }

            // TransferDetails reads the chain and the max flag through their holders, so its
            // content follows changes made by the token picker and the max action.
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                TransferDetails(blockchainState, isMaxAmountState, isRussian)
            }

            // Hidden when the balance is zero. The label always uses the native ticker and
            // decimals, even when a token is selected.
            if (reserved > 0.0) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    Text(
                        if (isRussian) "\u0414\u043e\u0441\u0442\u0443\u043f\u043d\u043e: " else "Available: ",
                        style = TextStyle(color = tertiaryTextColor(), fontSize = 12.sp, fontFamily = AppFontFamily)
                    )
                    // Builds the format from the chain's display decimals; for example, 4 decimals
                    // turns 1.23456 into "1.2346".
                    Text(
                        String.format(Locale.US, "%." + blockchainState.value.displayDecimals + "f", reserved) +
                            " " + blockchainState.value.ticker,
                        style = TextStyle(color = secondaryTextColor(), fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = AppFontFamily)
                    )
                }
            }

            // The warning appears for a positive amount above the balance and is suppressed when
            // max is set, matching the rule used to enable Continue.
            if (amountValue > 0.0 && !isMaxAmountState.value && amountValue > reserved) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.Warning, null, Modifier.size(14.dp), tint = warningColor())
                    Spacer(Modifier.width(4.dp))
                    Text(
                        if (isRussian) "\u041d\u0435\u0434\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u0441\u0440\u0435\u0434\u0441\u0442\u0432"
                        else "Insufficient balance",
                        style = TextStyle(color = warningColor(), fontSize = 12.sp, fontFamily = AppFontFamily)
                    )
                }
            }

            // errorMessageState is written by the edit callbacks here and by the resolution, token
            // and confirm helpers; any non-null message is shown in this row.
            if (errorMessageState.value != null) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.Warning, null, Modifier.size(16.dp), tint = errorColor())
                    Spacer(Modifier.width(6.dp))
                    Text(
                        errorMessageState.value!!,
                        style = TextStyle(color = errorColor(), fontSize = 13.sp, fontFamily = AppFontFamily)
                    )
                }
            }

            Spacer(Modifier.height(8.dp))
        }

        // A max amount may exceed the balance shown, so it skips the balance check
        val isContinueEnabled = canContinue && (isMaxAmountState.value || amountValue <= reserved)
        // For example, a balance of 1.0 and a typed amount of 1.5 disables the button, while the
        // same amount set through max leaves it enabled if canContinue holds.
        val buttonShape = RoundedCornerShape(17.dp)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 8.dp, bottom = 24.dp)
                .heightIn(min = 56.dp)
                .then(if (isContinueEnabled) Modifier.shadow(10.dp, buttonShape, spotColor = Color(0xFF0E1524)) else Modifier)
                .clip(buttonShape)
                .background(
                    if (isContinueEnabled) {
                        Brush.linearGradient(listOf(Color(0xFF1B2B47), Color(0xFF0E1524)))
                    } else {
                        Brush.linearGradient(listOf(buttonDisabledColor(), buttonDisabledColor()))
                    }
                )
                .clickable(enabled = isContinueEnabled) { showConfirmState.value = true },
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier.padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While sending, a spinner is shown and the label changes; canContinue is false
                // during this time, so the button is also disabled.
                if (isSendingState.value) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = Color(0xFFEAF3FC), strokeWidth = 2.dp)
                    Spacer(Modifier.width(10.dp))
                }
                Text(
                    if (isSendingState.value) {
                        if (isRussian) "\u041e\u0442\u043f\u0440\u0430\u0432\u043a\u0430..." else "Sending..."
                    } else {
                        if (isRussian) "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c" else "Continue"
                    },
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = if (isContinueEnabled) Color(0xFFEAF3FC) else tertiaryTextColor(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFontFamily
                    )
                )
            }
        }
    }

    // Shown after Continue is tapped; the last lambda refuses to close it while a send is in
    // progress.
    if (showConfirmState.value) {
        val priceUSD = if (isNativeToken) {
            balances.rates[blockchainState.value.ticker.lowercase()]?.priceUSD ?: 0.0
        } else {
            0.0
        }
        // Unlike the form's label, this is null rather than "$0.00" when there is no price (every
        // non-native token) or when the amount does not parse, so the confirm sheet receives no
        // fiat value.
        val fiatValue = amountState.value.toDoubleOrNull()
            ?.takeIf { priceUSD > 0.0 }
            ?.let { "\$" + String.format(Locale.US, "%,.2f", it * priceUSD) }
        val comment = commentState.value.trim()
        // Receives the recipient after resolution, the active wallet's name, and its own address
        // on this chain (looked up by the chain's raw value); both are null until the wallet flow
        // has emitted.
        SendConfirmSheet(
            amountState.value,
            selectedToken.symbol,
            recipient,
            recipientNameState.value,
            activeWalletState.value?.name,
            activeWalletState.value?.addresses?.get(blockchainState.value.rawValue),
            fiatValue,
            if (isNativeToken) null else selectedToken.imageUrl,
            networkName(blockchainState.value),
            if (comment.isEmpty()) null else comment,
            chainColor,
            blockchainState.value,
            isRussian,
            TransactionConfirmClick(
                showConfirmState, activeWalletState, blockchainState, scope, isSendingState, errorMessageState,
                amountValue, isRussian, resolvedAddressState, recipientState, commentState, resultState,
                showResultState, view, recipient, activity, amountState, recipientNameState, balances,
                isNativeToken, selectedToken, isMaxAmountState, onDismiss
            ),
            { if (!isSendingState.value) showConfirmState.value = false }
        )
    }

    // All three conditions are required: the result, its flag and a loaded wallet, since the
    // result sheet needs a non-null result and wallet.
    if (showResultState.value && resultState.value != null && activeWalletState.value != null) {
        val comment = commentState.value.trim()
        SendResultSheet(
            resultState.value!!,
            amountState.value,
            (resolvedAddressState.value ?: recipientState.value).trim(),
            recipientNameState.value,
            if (comment.isEmpty()) null else comment,
            activeWalletState.value!!,
            balances,
            isRussian,
            {
                // The first callback closes the result and also dismisses the whole send sheet.
                showResultState.value = false
                resultState.value = null
                onDismiss()
            },
            {
                // The second callback only closes the result, returning to the form with its
                // fields still filled in.
                showResultState.value = false
                resultState.value = null
            }
        )
    }

    // The scanner dialog uses full width, closes on back press but not on an outside tap, and
    // QrScannerContent receives the recipient holder to fill.
    if (showScannerState.value) {
        Dialog(
            onDismissRequest = { showScannerState.value = false },
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false, usePlatformDefaultWidth = false)
        ) {
            QrScannerContent(showScannerState, recipientState)
        }
    }
}
