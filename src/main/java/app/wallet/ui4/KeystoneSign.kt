package app.wallet.ui4

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.services.BalanceService
import browser.ResetStateAction
import ton.wallet.UnsignedTransaction
import java.util.UUID

/**
 * A ton-sign-request UR for the Keystone: CBOR {1: request id, 2: the data to sign, 3: its type
 * (1 a transaction's body BOC, 2 a ton_proof message), 5: the signing address}.
 */
fun tonSignRequestUr(requestId: UUID, data: ByteArray, dataType: Int, address: String): String =
    Z0.HdKeyUr.encode("ton-sign-request", mapOf(1L to requestId, 2L to data, 3L to dataType, 5L to address))

/**
 * A TON transfer from a Keystone wallet: [tx], built unsigned, is shown as a sign request QR; the
 * signature QR that the device then shows is scanned, put into the transfer and broadcast
 * ([TonUrlHandler]), after which [onDone] runs; [onBack] returns to the form.
 */
@Composable
fun showKeystoneSignRequest(
    tx: UnsignedTransaction,
    amount: String,
    recipient: String,
    recipientName: String?,
    comment: String?,
    wallet: WalletEntity,
    balances: BalanceService,
    isRussian: Boolean,
    onDone: () -> Any?,
    onBack: () -> Any?,
) {
    val scope = rememberCoroutineScope()
    val requestId = remember(tx) { UUID.randomUUID() }
    val ur = remember(tx) { tonSignRequestUr(requestId, tx.payloadBoc, 1, wallet.address(Blockchain.TON)) }
    val mode = remember(tx) { mutableStateOf<SignatureFlowMode?>(SignatureFlowMode.SHOW_QR) }
    val error = remember(tx) { mutableStateOf<String?>(null) }
    val sending = remember(tx) { mutableStateOf(false) }
    ModalBottomSheet({ onBack() }) {
        if (mode.value == SignatureFlowMode.SHOW_QR) {
            showSignRequestQr(ur, amount, recipientName ?: recipient, comment, wallet.name, isRussian, ResetStateAction(error, mode, 17))
        } else {
            val handler = remember(tx) {
                TonUrlHandler(scope, requestId, isRussian, tx, wallet, amount, balances, sending, error, recipient, comment ?: "", { onDone() })
            }
            SignatureScanStep(isRussian, sending.value, error.value, ResetStateAction(mode, error, 18), handler)
        }
    }
}

/** The sign request QR of a transfer: [amount] TON to [recipient] (with [comment]) from [walletName]. */
@Composable
fun showSignRequestQr(ur: String, amount: String, recipient: String, comment: String?, walletName: String, isRussian: Boolean, onNext: () -> Any?) =
    SignRequestQr(
        ur, if (isRussian) "Подпишите на Keystone" else "Sign with Keystone",
        "$amount TON → $recipient" + (comment?.let { "\n$it" } ?: "") + "\n$walletName", isRussian, onNext,
    )

/** [SignatureScanStep] under the name its other restart wrapper calls. */
@Composable
fun showSignatureScanStep(isRussian: Boolean, busy: Boolean, error: String?, onBack: () -> Any?, onScanned: (String) -> Any?) =
    SignatureScanStep(isRussian, busy, error, onBack, onScanned)

/** [QrScanner] under the name its other restart wrapper calls. */
@Composable
fun showCameraScanner(onResult: (String) -> Any?) = QrScanner(onResult)

/** A Keystone step's title with its hint under it. */
@Composable
fun showTitleAndSubtitle(title: String, subtitle: String) =
    androidx.compose.foundation.layout.Column(horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) { StepHeader(title, subtitle) }
