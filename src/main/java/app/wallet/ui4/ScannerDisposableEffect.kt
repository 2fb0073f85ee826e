/*
 * Supplies the body of a Compose disposable effect for a barcode scanner. Each call builds a
 * ScannerDisposable from the effect scope, the shared scanner state and the scanner, tagged with a
 * kind. The tag is effectType when that is 0, 1 or 2, and 3 otherwise, so ScannerDisposable only
 * ever sees those four values.
 */
package app.wallet.ui4

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.barcode.BarcodeScanner

class ScannerDisposableEffect(
    private val scannerState: MutableState<Any?>,
    private val scanner: BarcodeScanner,
    private val effectType: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * DisposableEffect calls this on entering composition or when its keys change, and it keeps
     * the returned result to run on disposal.
     */
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        val disposableEffectScope = p1
        when (effectType) {
            0 -> {
                return ScannerDisposable(
                    disposableEffectScope,
                    scannerState,
                    scanner,
                    0
                )
            }
            1 -> {
                return ScannerDisposable(
                    disposableEffectScope,
                    scannerState,
                    scanner,
                    1
                )
            }
            2 -> {
                return ScannerDisposable(
                    disposableEffectScope,
                    scannerState,
                    scanner,
                    2
                )
            }
            else -> {
                // Every other effectType, such as -1 or 7, collapses to kind 3.
                return ScannerDisposable(
                    disposableEffectScope,
                    scannerState,
                    scanner,
                    3
                )
            }
        }
    }
}
