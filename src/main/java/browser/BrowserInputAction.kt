/*
 * Runs onDone when its untyped argument meets the condition that kind selects.
 */
package browser

import androidx.compose.ui.focus.FocusState

class BrowserInputAction(private val onDone: () -> Unit, private val kind: Int) : (Any) -> Unit {
    override fun invoke(f: Any) {
        // Kind 0 expects a Float and fires only at exactly zero, kind 1 always fires, and any
        // other kind expects a FocusState and fires on focus.
        when (this.kind) {
            0 -> {
                if ((f as Float) == 0.0f) {
                    this.onDone()
                }
            }
            1 -> this.onDone()
            else -> if ((f as FocusState).isFocused) {
                this.onDone()
            }
        }
    }
}
