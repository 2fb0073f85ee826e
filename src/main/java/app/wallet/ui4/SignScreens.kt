package app.wallet.ui4

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import components.PrimaryButton
import java.util.UUID
import theme.ErrorLight
import theme.textPrimary
import theme.textSecondary

/** [text] as a QR code, drawn module by module on white; its description is the text, as a screen reader gets it. */
@Composable
fun UrQrCode(text: String) {
    val matrix = remember(text) { QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0) }
    Canvas(Modifier.size(280.dp).clip(RoundedCornerShape(12.dp)).background(Color.White).semantics { contentDescription = text }) {
        val cell = size.width / matrix.width
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            if (matrix[x, y]) drawRect(Color.Black, Offset(x * cell, y * cell), Size(cell, cell))
        }
    }
}

/** The title and hint of a Keystone step. */
@Composable
internal fun ColumnScope.StepHeader(title: String, hint: String) {
    Text(title, style = TextStyle(color = textPrimary(), fontSize = 18.sp, fontWeight = FontWeight.Bold))
    Text(hint, style = TextStyle(color = textSecondary(), fontSize = 13.sp, textAlign = TextAlign.Center))
}

/**
 * The sign request for the Keystone: [ur] (a ton-sign-request) as a QR for the device to scan, with
 * [details] under it; [onNext] goes on to scanning the signature it shows.
 */
@Composable
fun SignRequestQr(ur: String, title: String, details: String, isRussian: Boolean, onNext: () -> Any?) {
    Column(Modifier.fillMaxWidth().padding(20.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
        StepHeader(title, if (isRussian) "Отсканируйте этот QR-код устройством Keystone и подтвердите на нём" else "Scan this QR code with your Keystone and confirm on it")
        UrQrCode(ur)
        if (details.isNotEmpty()) Text(details, style = TextStyle(color = textSecondary(), fontSize = 13.sp, textAlign = TextAlign.Center))
        PrimaryButton(if (isRussian) "Сканировать подпись" else "Scan signature", { onNext() })
    }
}

/**
 * The second Keystone step: the camera reads the signature QR that the device shows and hands it to
 * [onScanned]; [error] is the last scan's problem, [busy] shows that the signed request is on its
 * way; [onBack] shows the request's QR again.
 */
@Composable
fun SignatureScanStep(isRussian: Boolean, busy: Boolean, error: String?, onBack: () -> Any?, onScanned: (String) -> Any?) {
    Column(Modifier.fillMaxWidth().padding(20.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
        StepHeader(
            if (isRussian) "Сканируйте подпись" else "Scan the signature",
            if (isRussian) "Наведите камеру на QR-код подписи на экране Keystone" else "Point the camera at the signature QR code on the Keystone screen",
        )
        Box(Modifier.fillMaxWidth().height(320.dp).clip(RoundedCornerShape(12.dp)).background(Color.Black), Alignment.Center) {
            if (busy) CircularProgressIndicator() else QrScanner(onScanned)
        }
        error?.let { Text(it, style = TextStyle(color = ErrorLight, fontSize = 13.sp, textAlign = TextAlign.Center)) }
        TextButton({ onBack() }) { Text(if (isRussian) "Показать QR-код снова" else "Show the QR code again") }
    }
}

/** The camera scanner of the Keystone steps: [BarcodeCamera], each code read handed to [onResult]. */
@Composable
fun QrScanner(onResult: (String) -> Any?) = BarcodeCamera { onResult(it) }

/**
 * A dApp's transaction for a Keystone wallet: [payload] (the unsigned body BOC, [amount] nanotons)
 * as the sign request QR, then the signature scan ([PhaseContent]); the scanned signature goes to
 * [onResult] with its request id, [onDismiss] cancels.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SignRequestScreen(
    payload: ByteArray, amount: Long, wallet: WalletEntity, title: String, message: String, isRussian: Boolean, busy: Boolean,
    onResult: (UUID, ByteArray) -> Any?, onDismiss: () -> Any?,
) {
    val requestId = remember(payload) { UUID.randomUUID() }
    val ur = remember(payload) { tonSignRequestUr(requestId, payload, 1, wallet.address(Blockchain.TON)) }
    val mode = remember(payload) { mutableStateOf<SignatureQrMode?>(SignatureQrMode.SHOW_QR) }
    val error = remember(payload) { mutableStateOf<String?>(null) }
    val step = mode.value ?: SignatureQrMode.SHOW_QR
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        PhaseContent(
            ur, title, "$message\n${amount / 1e9} TON", isRussian, busy, requestId, onResult as (UUID, String) -> Unit,
            error as MutableState<String>, mode as MutableState<String>, step,
        )
        TextButton({ onDismiss() }) { Text(if (isRussian) "Отмена" else "Cancel") }
    }
}
