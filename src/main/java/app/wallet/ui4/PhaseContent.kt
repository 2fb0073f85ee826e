/*
 * Chooses which step of a QR signing exchange to show, based on currentPhase: either the
 * sign-request QR or the scanner that waits for the signature. Both steps share scannedValue and
 * scanState, and each receives a reset action over that pair.
 */
package app.wallet.ui4

import browser.ResetStateAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import b3.ScannedUrHandler
import java.util.UUID

@Composable
fun PhaseContent(
    cborHex: String,
    requestId: String,
    signRequestUrUri: String,
    rememberSelection: Boolean,
    animationsEnabled: Boolean,
    sessionId: UUID,
    onSignatureReceived: (UUID, String) -> Unit,
    scannedValue: MutableState<String>,
    scanState: MutableState<String>,
    currentPhase: SignatureQrMode,
) {
    when (currentPhase) {
        SignatureQrMode.SCAN_SIGNATURE -> {
            // The reset action is remembered without keys, so it keeps the state pair it was first
            // built with. The scan handler is rebuilt whenever sessionId, rememberSelection or
            // onSignatureReceived changes, so it always holds the current session id.
            SignatureScanStep(rememberSelection, animationsEnabled, scannedValue.value, remember { ResetStateAction(scanState, scannedValue, 16) }, remember(sessionId, rememberSelection, onSignatureReceived) { ScannedUrHandler(1, sessionId, onSignatureReceived, scannedValue, rememberSelection) })
        }
        SignatureQrMode.SHOW_QR -> {
            SignRequestQr(cborHex, requestId, signRequestUrUri, rememberSelection, remember { ResetStateAction(scannedValue, scanState, 15) })
        }
    }
}
