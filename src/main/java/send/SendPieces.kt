/*
 * Pieces of the send screen. Two suspend-function classes run as effect bodies.
 * UpdateSelectedIndex applies a pending token choice once after the token list changes, and
 * ResolveAddressInput forwards recipient resolution with the screen's states. Composables draw
 * hint rows and network and fee details, hand a transfer result to showKeystoneSignRequest, and
 * run a camera QR scanner. The scanner binds the camera through CameraBindRunnable on the main
 * executor, writes the scanned recipient, hides itself, and on disposal unbinds the camera and
 * closes the barcode client.
 */
package send

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import app.briveno.wallet.core.services.TONAPIClient
import app.wallet.ui4.AddressInputScreens
import app.wallet.ui4.showKeystoneSignRequest
import app.wallet.ui4.CameraBindRunnable
import app.wallet.ui4.SendableToken
import common.networkName
import com.google.mlkit.vision.barcode.BarcodeScanning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import theme.AppFonts
import theme.textPrimary
import theme.textSecondary
import transfer.TransferResult

/** After the token list changes: a token picked on another chain is selected by contract or symbol. */
class UpdateSelectedIndex(
    private val tokens: List<SendableToken>,
    private val hasPending: MutableState<Boolean>,
    private val pending: MutableState<String?>,
    private val selected: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // With no pending choice, a list change keeps the current index.
        if (!hasPending.value) return
        val wanted = pending.value
        // null selects the first token. Otherwise the first token whose contract address or symbol
        // equals the pending value is selected, and no match gives -1, which becomes 0.
        selected.intValue = if (wanted == null) 0
        else tokens.indexOfFirst { it.contractAddress == wanted || it.symbol == wanted }.coerceAtLeast(0)
        // Both flags are cleared after the index is set, so the pending choice is applied once
        // only.
        hasPending.value = false
        pending.value = null
    }
}

/** The recipient resolution run on each edit (see AddressInputScreens.resolveRecipient). */
class ResolveAddressInput(
    private val input: MutableState<String>,
    private val chain: MutableState<Blockchain>,
    private val scope: CoroutineScope,
    private val job: MutableState<Job?>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val isRussian: Boolean,
    private val client: TONAPIClient,
    private val address: MutableState<String?>,
    private val resolvedName: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope passed to invoke is ignored; resolveRecipient gets the scope held since
     * construction.
     */
    override suspend fun invoke(p1: CoroutineScope) =
        AddressInputScreens.resolveRecipient(scope, input, job, chain, loading, error, isRussian, client, address, resolvedName)
}

/** An icon and a line of text in the icon's colour. */
@Composable
fun HintRow(icon: ImageVector, color: Color, text: String) {
    // The icon and text are spaced 6dp apart.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Icon(icon, null, Modifier.size(16.dp), tint = color)
        // The text takes the icon's colour at 13sp in the app's primary font.
        Text(text, style = TextStyle(color = color, fontSize = 13.sp, fontFamily = AppFonts.primary))
    }
}

/** The network and how the fee is paid: taken from the amount on a TON send-all, else on top. */
@Composable
fun TransferDetails(chain: MutableState<Blockchain>, isMax: MutableState<Boolean>, isRussian: Boolean) {
    // Reading chain.value and isMax.value inside this scope makes the rows update when either
    // changes.
    Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The network row shows networkName of the current chain.
        DetailRow(if (isRussian) "Сеть" else "Network", networkName(chain.value))
        // Only Blockchain.TON with send-all shows the fee as taken from the amount. Every other
        // case shows it on top, in the chain's ticker.
        DetailRow(
            if (isRussian) "Комиссия" else "Fee",
            if (chain.value == Blockchain.TON && isMax.value) (if (isRussian) "Вычитается из суммы" else "Fee deducted")
            else (if (isRussian) "Сверх суммы, в ${chain.value.ticker}" else "On top, in ${chain.value.ticker}")
        )
    }
}

/**
 * A label and value pair, used only by TransferDetails.
 */
@Composable
private fun DetailRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth()) {
        // The weight gives the label all leftover width, which pushes the value to the end of the
        // row.
        Text(label, Modifier.weight(1f), style = TextStyle(color = textSecondary(), fontSize = 13.sp, fontFamily = AppFonts.primary))
        Text(value, style = TextStyle(color = textPrimary(), fontSize = 13.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.primary))
    }
}

/** The Keystone result: the transfer, built unsigned, goes through the device ([showKeystoneSignRequest]). */
@Composable
fun SendResultSheet(
    result: TransferResult,
    amount: String,
    recipient: String,
    recipientName: String?,
    comment: String?,
    wallet: WalletEntity,
    balances: BalanceService,
    isRussian: Boolean,
    onDone: () -> Unit,
    onBack: () -> Unit,
) = showKeystoneSignRequest(result, amount, recipient, recipientName, comment, wallet, balances, isRussian, onDone, onBack)

/**
 * The camera scanner of the recipient field: the first code read becomes the recipient (a
 * "ton://transfer/..." link gives its address) and closes the scanner.
 */
@Composable
fun QrScannerContent(showScanner: MutableState<Boolean>, recipient: MutableState<String>) {
    // Captured during composition and handed to CameraBindRunnable with the preview view.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Filled in later by CameraBindRunnable, and kept so that disposal can unbind the camera.
    val provider = remember { mutableStateOf<ProcessCameraProvider?>(null) }
    // Shared with CameraBindRunnable.
    val scanResult = remember { mutableStateOf<Any?>(null) }
    // Remembered, so one barcode client serves the whole time the scanner is shown.
    val scanner = remember { BarcodeScanning.getClient() }
    // The Unit key means the effect runs once per entry into composition.
    DisposableEffect(Unit) {
        // If the provider has not arrived yet, nothing is unbound here, but the scanner is still
        // closed.
        onDispose {
            provider.value?.unbindAll()
            scanner.close()
        }
    }
    // A black box under the preview covers the area until camera frames appear.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The factory runs once when the view is created. The provider future resolves
        // asynchronously, and its listener runs on the main thread.
        AndroidView(
            factory = { context ->
                PreviewView(context).also { view ->
                    val future = ProcessCameraProvider.getInstance(context)
                    future.addListener(
                        CameraBindRunnable(future, provider, lifecycleOwner, view, context, scanner, scanResult) { text ->
                            recipient.value = (if ("://" in text) text.substringAfter("://").substringAfter("transfer/") else text).substringBefore('?')
                            // This is the same close signal as the ✕ button.
                            showScanner.value = false
                        },
                        ContextCompat.getMainExecutor(context)
                    )
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
        // Closing with ✕ leaves the recipient unchanged.
        Text(
            "✕", Modifier.align(Alignment.TopEnd).padding(20.dp).clickable { showScanner.value = false },
            style = TextStyle(color = Color.White, fontSize = 22.sp)
        )
    }
}
