package browser

import androidx.compose.runtime.MutableState

/** The start of an NFT link step (kind 3): the busy flag rises and the last error clears. */
class DualStateAction(private val busy: MutableState<Boolean>, private val error: MutableState<String?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        busy.value = true
        error.value = null
    }
}
