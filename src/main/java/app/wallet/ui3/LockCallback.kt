/*
 * Callback whose kind selects one of three behaviours: deliver a RefreshInterval and then clear
 * enabledState, deliver the first barcode's raw text once, or clear enabledState and then deliver
 * a WalletSetupStep.
 */
package app.wallet.ui3

import androidx.compose.runtime.MutableState
import app.wallet.ui4.WalletSetupStep
import com.google.mlkit.vision.barcode.common.Barcode
import app.wallet.query.RefreshInterval

internal class LockCallback(
    private val callback: ((Any?) -> Unit)?,
    private val enabledState: MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The !! and the cast throw if callback is null or value is not a RefreshInterval.
                callback!!.invoke(value as RefreshInterval)
                enabledState.value = false
            }

            1 -> {
                // Only the first scanned barcode is delivered; the flag blocks repeats.
                val raw = (value as List<Barcode>).firstOrNull()?.rawValue
                if (raw != null && !enabledState.value) {
                    // The flag is raised before the callback runs, and nothing in this class
                    // lowers it again.
                    enabledState.value = true
                    callback!!.invoke(raw)
                }
            }

            else -> {
                val option = value as WalletSetupStep
                enabledState.value = false
                // With a null callback nothing is delivered, but the flag has already been
                // cleared.
                callback?.invoke(option)
            }
        }
    }
}
