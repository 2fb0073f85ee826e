/*
 * Shows an NFT's detail sheet and, on request, its send flow as stacked bottom sheets. o0.h
 * watches the active wallet and decides ownership. Once per item it loads the owner name, the
 * domain expiry and the linked wallet record, then derives the expiry date, days left and their
 * colour. It hands all of this, with its Compose states, to NftDetailSheet. Setting showTransfer
 * adds transferSheets, which keeps the recipient states and, when confirm is set, opens a confirm
 * sheet on top.
 */
package app.wallet.ui

import android.graphics.Bitmap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.NFTCategory
import app.briveno.wallet.core.models.NFTItem
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.TONAPIClient
import app.ui.actions.AppViewModel
import com.google.crypto.tink.shaded.protobuf.o0
import theme.chainColor
import theme.textPrimary
import theme.warningColor
import ton.wallet.TonTransactions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The bottom sheet of [item]: its details, and for the owner the link, renew and send actions.
 * [onTransferred] runs once a transfer of the item has been broadcast.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun o0.h(item: NFTItem, viewModel: AppViewModel, onDismiss: () -> Unit, onTransferred: () -> Unit) {
    val isRussian = viewModel.isRussian()
    val context = LocalContext.current
    val view = LocalView.current
    val coroutineScope = rememberCoroutineScope()
    val launchScope = remember(coroutineScope) { scope.LaunchScope.of(coroutineScope) }
    // Starts as null until the wallet flow emits. The copy in wallet is updated in a
    // LaunchedEffect, so the sheets holding that MutableState see each new active wallet. While it
    // is null, tonAddress is empty and isOwner is false.
    val active = viewModel.walletStore.observeActive().collectAsState(null)
    val wallet = remember { mutableStateOf<WalletEntity?>(null) }
    LaunchedEffect(active.value) { wallet.value = active.value }
    val tonAddress = active.value?.address(Blockchain.TON).orEmpty()
    val owner = item.ownerAddress
    // Compares raw forms, so the same account written in different address forms still counts as
    // owned.
    val isOwner = tonAddress.isNotEmpty() && owner != null &&
        TonTransactions.toRawAddress(tonAddress) == TonTransactions.toRawAddress(owner)
    // Usernames, numbers and domains carry a wallet record that the owner can link or clear.
    val showLinkAction = item.category != NFTCategory.GIFT && item.category != NFTCategory.OTHER
    // Any category other than number or username is labelled a domain.
    val accountName = when (item.category) {
        NFTCategory.ANONYMOUS_NUMBER -> if (isRussian) "номер" else "number"
        NFTCategory.USERNAME -> if (isRussian) "юзернейм" else "username"
        else -> if (isRussian) "домен" else "domain"
    }
    // These four are keyed on the item address, so they reset when another item is shown; the
    // states below persist.
    val ownerName = remember(item.address) { mutableStateOf<String?>(null) }
    val loading = remember(item.address) { mutableStateOf(true) }
    val linked = remember(item.address) { mutableStateOf<String?>(null) }
    val expiry = remember(item.address) { mutableStateOf<Int?>(null) }
    val busy = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val subtitle = remember { mutableStateOf<String?>(null) }
    val showTransfer = remember { mutableStateOf(false) }
    // Runs once per item, in order: the owner name first, then the expiry for domains only (by
    // dns, else displayName), then the linked record only when the link action shows and dns is
    // set. loading drops only after all the awaited calls finish.
    LaunchedEffect(item.address) {
        if (owner != null) NftDetailsLoader(owner, ownerName).load()
        val client = TONAPIClient()
        val dns = item.dns
        if (item.category == NFTCategory.DOMAIN) expiry.value = client.getDNSExpiry(dns ?: item.displayName)
        if (showLinkAction && dns != null) linked.value = client.resolveDomain(dns)
        loading.value = false
    }
    val expiresAt = expiry.value
    // Counts whole days until expiry from Unix seconds, truncated toward zero. An expiry 10 days
    // and 5 hours away gives 10; an expiry already past gives zero or a negative count.
    val daysLeft = expiresAt?.let { ((it - System.currentTimeMillis() / 1000) / 86400).toInt() }
    val expiryDate = expiresAt?.let { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(it * 1000L)) }.orEmpty()
    // Fewer than 90 days left uses the warning colour: 89 days is warned, 90 is not, and a past
    // expiry is warned too.
    val expiryColor = if (daysLeft != null && daysLeft < 90) warningColor() else textPrimary()
    val tint = chainColor(Blockchain.TON)
    val image = loadBitmap(item.imageURL)
    // Colours are passed as the packed Long of Color.value.
    val sheet = NftDetailSheet(
        isRussian, item, isOwner, showLinkAction, linked.value != null, accountName, wallet, viewModel, context,
        launchScope, tint.value.toLong(), tonAddress, image, view, expiryDate, daysLeft, ownerName,
        expiryColor.value.toLong(), loading, linked, busy, errorMessage, subtitle, expiry, showTransfer,
    )
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        @Suppress("UNCHECKED_CAST")
        (w0.o_2.lambda(sheet) as @Composable ColumnScope.() -> Unit)()
    }
    // The transfer flow composes over the detail sheet. Its onClose clears showTransfer, which
    // removes transferSheets and drops every recipient state it remembered, so a reopened flow
    // starts empty.
    if (showTransfer.value) {
        transferSheets(item, viewModel, wallet, image, tint, { showTransfer.value = false }, onTransferred)
    }
}

/** The send flow of [item]: the recipient sheet, then the confirm sheet with swipe to sign. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun transferSheets(
    item: NFTItem, viewModel: AppViewModel, wallet: MutableState<WalletEntity?>, image: Bitmap?, tint: Color,
    onClose: () -> Unit, onTransferred: () -> Unit,
) {
    val isRussian = viewModel.isRussian()
    val context = LocalContext.current
    val view = LocalView.current
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    val recipient = remember { mutableStateOf("") }
    val resolved = remember { mutableStateOf(false) }
    val invalid = remember { mutableStateOf(false) }
    val recipientName = remember { mutableStateOf<String?>(null) }
    val resolving = remember { mutableStateOf(false) }
    val warning = remember { mutableStateOf<String?>(null) }
    val sending = remember { mutableStateOf(false) }
    val confirm = remember { mutableStateOf(false) }
    val sheet = NftTransferSheet(
        isRussian, focusManager, tint, scope, onClose, image, item, context, recipient, resolved, invalid,
        recipientName, resolving, warning, view, sending, confirm,
    )
    ModalBottomSheet(onDismissRequest = onClose, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        sheet(this)
    }
    // The confirm sheet sits over the recipient sheet. Dismissing it only clears confirm, so the
    // entered recipient stays for another try.
    if (confirm.value) {
        val content = TransferSheetContent(
            isRussian, tint, wallet, context, item, view, scope, viewModel, onTransferred, onClose,
            recipientName, recipient, confirm, sending, warning,
        )
        ModalBottomSheet(onDismissRequest = { confirm.value = false }) {
            content.run { renderSheet() }
        }
    }
}

