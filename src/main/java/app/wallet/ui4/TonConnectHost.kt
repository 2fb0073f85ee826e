/*
 * Runs the whole TON Connect overlay from remembered Compose states. Scanned codes travel through
 * one state into QrScanHandler, which sets the states that open either the connect sheet or a
 * chain's send sheet. A connect approval through LoadWalletAction can leave a pending ton_proof;
 * for a Keystone wallet that proof replaces the connect sheet with a device-signing sheet.
 * Separately, the manager's pending transaction request opens a sheet that stays open until the
 * request is approved or rejected.
 */
package app.wallet.ui4

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.wallet.ui.ClipboardPasteAction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.DAppManifest
import app.briveno.wallet.core.tonconnect.TonConnectManager
import app.briveno.wallet.core.tonconnect.TonConnectQrData
import app.ui.actions.AppViewModel
import app.wallet.ui.LoadWalletAction
import b3.ConfirmTransactionSheet
import ton.wallet.UnsignedTransaction
import theme.textPrimary
import java.util.UUID

/**
 * TON Connect and the QR scanner over the tabs. The scan button (on the wallet tab) opens
 * [ScanScreen] (ComposeContentLambda kind 1), whose codes [QrScanHandler] routes: a connect link
 * to the connect sheet, an address to the send sheet of its chain. Connect approves through
 * LoadWalletAction; a dApp's transaction request shows [ConfirmTransactionSheet] until it is
 * approved or rejected.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.TonConnectHost(viewModel: AppViewModel, showScan: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val russian = viewModel.isRussian()
    val manager = viewModel.tonConnectManager
    val wallet = remember { mutableStateOf<WalletEntity?>(null) }
    // The collector is keyed on Unit, so it runs once for as long as this host is composed. The
    // wallet stays null until the first emission, so no Keystone branch can open before then.
    LaunchedEffect(Unit) { viewModel.walletService.observeActive().collect { wallet.value = it } }
    val scanning = remember { mutableStateOf(false) }
    val qrData = remember { mutableStateOf<TonConnectQrData?>(null) }
    val manifest = remember { mutableStateOf<DAppManifest?>(null) }
    val showConnect = remember { mutableStateOf(false) }
    val chain = remember { mutableStateOf<Blockchain?>(null) }
    val address = remember { mutableStateOf("") }
    val found = remember { mutableStateOf(false) }
    val approving = remember { mutableStateOf(false) }
    val pendingProof = remember { mutableStateOf<TonConnectManager.TonProofData?>(null) }
    val connecting = remember { mutableStateOf(false) }
    val success = remember { mutableStateOf(false) }
    // The handler is remembered once and keeps the same state objects this host reads, so whatever
    // it writes shows up in the sheets below.
    val handler = remember { QrScanHandler(viewModel, scope, Blockchain.entries, scanning, qrData, manifest, showConnect, chain, address, found) }
    // The code the scanner read (ScanResultHandler kind 12), handed to [handler].
    val scanned = remember { mutableStateOf<Any?>(null) }
    // Clearing the value before calling the handler makes the next scan a change even when it is
    // the same code. For example, "A", then null, then "A" again reruns the effect for the second
    // "A".
    LaunchedEffect(scanned.value) { (scanned.value as String?)?.let { scanned.value = null; handler(it) } }

    // The scan button exists only while the caller passes showScan.
    if (showScan) {
        IconButton({ scanning.value = true }, Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp)) {
            Icon(p0.d_2.q(), if (russian) "Сканировать QR" else "Scan QR", tint = textPrimary())
        }
    }
    if (scanning.value) {
        // Dismissing the dialog just clears scanning. Turning off the platform default width lets
        // the scanner content use the full screen width.
        Dialog({ scanning.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
            ComposeContentLambda(scanning as MutableState<Any?>, scanned)(w0.o_2.wrap(currentComposer), 0)
        }
    }
    // The send sheet needs both a chosen chain and found set to true. Both of its close callbacks
    // reset only found, so chain and address keep their last values.
    chain.value?.takeIf { found.value }?.let { sendChain ->
        val close = { found.value = false }
        ModalBottomSheet(
            close, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            content = w0.o_2.lambda(ModalSheetContent(sendChain, viewModel, russian, context as FragmentActivity, address.value, close, close)) as @Composable ColumnScope.() -> Unit,
        )
    }
    val request = qrData.value
    val dApp = manifest.value
    // A Keystone wallet's connection waits for the device: the ton_proof goes to it as a sign
    // request QR, and its scanned signature completes the connection (TonProofSubmission).
    val proof = pendingProof.value
    val keystone = wallet.value
    val toKeystone = success.value && proof != null && keystone != null && keystone.isKeystone
    // When the Keystone condition holds, this sheet is hidden, so the connect sheet and the
    // Keystone sheet are never shown together. Cancelling clears the request and the manifest, so
    // only a new scan can reopen it.
    if (showConnect.value && request != null && dApp != null && !toKeystone) {
        val cancel = { showConnect.value = false; qrData.value = null; manifest.value = null }
        ModalBottomSheet(cancel) {
            tonConnectQrContent(
                request, dApp, viewModel, russian, approving.value, cancel,
                LoadWalletAction(scope, wallet, approving, context, viewModel, russian, qrData, manifest, pendingProof, connecting, success),
            )
        }
    }
    // Repeats the null checks so that proof and keystone can be used as non-null below.
    if (toKeystone && proof != null && keystone != null) {
        // These values are keyed on the proof, so a new proof starts at SHOW_QR with no error and
        // a fresh request id. The UR here is built with 2 as its third argument, where
        // SignRequestScreen passes 1.
        val phase = remember(proof) { mutableStateOf<PhaseState?>(PhaseState.SHOW_QR) }
        val proofError = remember(proof) { mutableStateOf<Any?>(null) }
        val requestId = remember(proof) { UUID.randomUUID() }
        val ur = remember(proof) { tonSignRequestUr(requestId, proof.messageBuffer, 2, keystone.address(Blockchain.TON)) }
        // Clearing success and pendingProof makes the Keystone condition false, which closes this
        // sheet. Clearing qrData and manifest keeps the connect sheet from coming back.
        val close = { success.value = false; pendingProof.value = null; qrData.value = null; manifest.value = null }
        ModalBottomSheet(close) {
            KeystoneBottomSheet2(
                connecting.value, close, russian, phase, ur, if (russian) "Подтвердите подключение на Keystone" else "Confirm the connection on Keystone",
                proof.domain, requestId, SendFormCallbacks(keystone, scope, connecting, viewModel, proof, qrData, manifest, success, proofError), proofError,
            )(this)
        }
    }
    // Each state below is keyed on the request, so a new request starts out not loading and with
    // no Keystone handoff.
    manager.pendingTxRequest.value?.let { transaction ->
        val loading = remember(transaction) { mutableStateOf(false) }
        // Filled for a Keystone wallet, whose transfer is signed on the device (the Keystone sheet's).
        val unsigned = remember(transaction) { mutableStateOf<UnsignedTransaction?>(null) }
        val keystoneWallet = remember(transaction) { mutableStateOf<WalletEntity?>(null) }
        val keystoneShown = remember(transaction) { mutableStateOf(false) }
        // Dismissing the sheet by any means rejects the transaction.
        ModalBottomSheet({ manager.rejectTransaction() }) {
            val tx = unsigned.value
            val device = keystoneWallet.value
            // The signing job hands a Keystone wallet's transfer to the device: its sign request QR,
            // then the scanned signature sends it (ProofSignatureCallback).
            if (keystoneShown.value && tx != null && device != null) {
                // The amount is the sum of the message amounts, and any that does not parse counts
                // as 0. For example, "1500000000" plus "abc" gives 1500000000, which
                // SignRequestScreen shows as 1.5 TON.
                SignRequestScreen(
                    tx.payloadBoc, transaction.request.messages.sumOf { it.amount.toLongOrNull() ?: 0L }, device,
                    if (russian) "Подпишите на Keystone" else "Sign with Keystone", transaction.dAppName, russian, loading.value,
                    ProofSignatureCallback(scope, loading, viewModel, unsigned as w0.U_2<Any?>, keystoneWallet as w0.U_2<Any?>, keystoneShown as w0.U_2<Any?>),
                    { manager.rejectTransaction() },
                )
            } else ConfirmTransactionSheet(transaction, russian, loading.value, {
                // As ClipboardPasteAction's approval sets out: the signing job picks the wallet's path.
                @Suppress("UNCHECKED_CAST")
                fun <T> any(state: MutableState<T>) = state as MutableState<Any?>
                // The action gets the four states untyped. This branch switches to
                // SignRequestScreen only once keystoneShown, unsigned and keystoneWallet are all
                // set.
                ClipboardPasteAction(viewModel, scope, context, transaction, any(loading), any(unsigned), any(keystoneWallet), any(keystoneShown), russian).run()
            }, { manager.rejectTransaction() })
        }
    }
}
