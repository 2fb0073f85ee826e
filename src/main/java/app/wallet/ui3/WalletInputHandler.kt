/*
 * Packs five untyped slots and an integer kind into one function object, and invoke casts the
 * slots back according to kind. Kinds 0 and 1 collect six typed characters and then launch a
 * check. Kind 2 turns scanned QR text into a TON address and fills UI state, and kind 3 binds a
 * camera for a given Context. Any other kind, including 4, starts a transaction approval or clears
 * a flag. Each kind must come from the constructor whose slot types its branch casts to, or invoke
 * throws a ClassCastException.
 */
package app.wallet.ui3

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.u_2
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.tonconnect.TonConnectSessionData
import app.ui.actions.AppViewModel
import app.wallet.ui4.CameraBindRunnable
import app.wallet.ui4.ScanMode
import app.wallet.ui4.VanityTxApproval
import app.wallet.ui4.setBooleanValue
import com.google.mlkit.vision.barcode.BarcodeScanner
import D.BrowserUi
import P.k_2
import Z0.WalletUiUtils
import kotlinx.coroutines.launch
import w0.U_2
import w0.Y_2

class WalletInputHandler : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; kinds 0 and 1 can only come from the constructor that takes
     * kind as an argument.
     */
    val kind: Int
    val first: Any?
    val state: U_2<Any?>
    val flag: Any?
    val extra: Any?
    val source: Any?

    constructor(scope: N4.e_2, state: U_2<Any?>, entity: WalletEntity, data: TonConnectSessionData, viewModel: AppViewModel) {
        kind = 4
        first = scope
        this.state = state
        flag = entity
        extra = data
        source = viewModel
    }

    /**
     * Only constructor where the caller picks kind. For 0 and 1, flag must hold a Boolean busy
     * state, extra a Boolean error state, and source a Y_2 (kind 0) or a () -> Unit (kind 1).
     */
    constructor(first: N4.e_2, state: U_2<Any?>, flag: U_2<Any?>, source: Any?, extra: U_2<Any?>, kind: Int) {
        this.kind = kind
        this.first = first
        this.state = state
        this.flag = flag
        this.extra = extra
        this.source = source
    }

    /**
     * Sets kind 3, so invoke expects a Context and returns the future it starts for the camera.
     */
    constructor(state: U_2<Any?>, lifecycleOwner: u_2, scanner: BarcodeScanner, flag: U_2<Any?>, callback: (String) -> Unit) {
        kind = 3
        this.state = state
        first = lifecycleOwner
        extra = scanner
        this.flag = flag
        source = callback
    }

    /**
     * Sets kind 2; every slot is a state holder that the QR branch writes to.
     */
    constructor(state: U_2<Any?>, flag: U_2<Any?>, extra: U_2<Any?>, first: U_2<Any?>, source: U_2<Any?>) {
        kind = 2
        this.state = state
        this.flag = flag
        this.extra = extra
        this.first = first
        this.source = source
    }

    override fun invoke(input: Any?): Any? {
        val first = this.first
        val source = this.source
        val extra = this.extra
        val flag = this.flag
        val state = this.state
        return when (kind) {
            0 -> {
                val charValue = input as Char
                // Accepts a character only while fewer than six are held and no check is running.
                // For example, "12345" plus '6' becomes "123456", sets busy and launches
                // ValidationTask, after which further input is ignored.
                if ((state.value as String).length < 6) {
                    val busy = flag as U_2<Boolean>
                    if (!busy.value) {
                        state.value = (state.value as String) + charValue
                        if ((state.value as String).length == 6) {
                            val value = state.value as String
                            busy.value = true
                            val errorState = extra as U_2<Any?>
                            val counter = source as Y_2
                            (first as N4.e_2).launch {
                                ValidationTask(value, busy, state as U_2<String>, counter, errorState as U_2<Boolean>)(this)
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                val charValue = input as Char
                // Same six-character gate as kind 0, but a full code starts DismissAfterDelay with
                // the source callback instead of ValidationTask.
                if ((state.value as String).length < 6) {
                    val busy = flag as U_2<Boolean>
                    if (!busy.value) {
                        state.value = (state.value as String) + charValue
                        if ((state.value as String).length == 6) {
                            val value = state.value as String
                            busy.value = true
                            val errorState = extra as U_2<Any?>
                            val action = source as () -> Unit
                            (first as N4.e_2).launch {
                                DismissAfterDelay(action, value, busy, state as U_2<String>, errorState as U_2<Boolean>).dismissAfterDelay()
                            }
                        }
                    }
                }
                Unit
            }
            2 -> {
                val addressState = flag as U_2<Any?>
                val nameState = extra as U_2<Any?>
                val errorState = first as U_2<Any?>
                val scanMode = source as U_2<Any?>
                val text = input as String
                try {
                    val parsed = WalletUiUtils.parseHdKeyUr(text)
                    val keyBytes = parsed.publicKey
                    // Only 32-byte keys pass; any other size throws into the catch below.
                    if (keyBytes.size != 32) {
                        throw IllegalArgumentException("Unsupported key (expected Ed25519, 32 bytes)")
                    }
                    val address = BrowserUi.buildTonAddress(keyBytes)
                    // States are written only after parsing and address building succeed, so a
                    // failure leaves earlier values in place.
                    state.value = parsed
                    addressState.value = address
                    val walletName = parsed.name
                    // Falls back to "Keystone" when the parsed key has no name.
                    nameState.value = walletName ?: "Keystone"
                    errorState.value = null
                    scanMode.value = ScanMode.SCANNED
                } catch (e: Exception) {
                    // Any exception, including the size check, is shown with a "QR: " prefix; a
                    // null message yields "QR: null".
                    errorState.value = "QR: " + e.message
                }
                Unit
            }
            3 -> {
                val context = input as Context
                val future = k_2(context)
                val cameraScanner = O.e_2.g
                val cameraProviderFuture = L2.e_2.E(context)
                val scanner = extra as BarcodeScanner
                val scanResultState = flag as U_2<Any?>
                val onResult = source as (String) -> Unit
                val lifecycleOwner = first as u_2
                // Camera binding runs on the main thread once the provider future completes, while
                // invoke returns the other future at once.
                cameraProviderFuture.addListener(
                    CameraBindRunnable(cameraProviderFuture, state as U_2<androidx.camera.lifecycle.ProcessCameraProvider?>, lifecycleOwner, future, context, scanner, scanResultState, onResult),
                    ContextCompat.getMainExecutor(context)
                )
                future
            }
            else -> {
                val text = input as String?
                if (text == null) {
                    setBooleanValue(state, false)
                } else {
                    val entity = flag as WalletEntity
                    val data = extra as TonConnectSessionData
                    val viewModel = source as AppViewModel
                    (first as N4.e_2).launch {
                        VanityTxApproval(entity, text, data, viewModel, state as U_2<Boolean>).run()
                    }
                }
                Unit
            }
        }
    }
}
