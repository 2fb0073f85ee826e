package input

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

/**
 * androidx.compose.ui.input.key.KeyInputModifierNode as the compiled code implements it: its
 * calls take the platform KeyEvent, which the real node's calls hand on.
 */
interface ContactInsertAdapter : KeyInputModifierNode {
    fun onPreKeyEvent(keyEvent: android.view.KeyEvent): Boolean

    fun onKeyEvent(keyEvent: android.view.KeyEvent): Boolean

    override fun onPreKeyEvent(event: KeyEvent): Boolean = onPreKeyEvent(event.nativeKeyEvent)

    override fun onKeyEvent(event: KeyEvent): Boolean = onKeyEvent(event.nativeKeyEvent)
}
