package input

import android.view.KeyEvent
import androidx.compose.ui.Modifier

/**
 * Modifier node that routes key events to its listeners.
 */
class KeyEventHandler : Modifier.Node(), ContactInsertAdapter {

    // Listener called by onPreKeyEvent()
    @JvmField
    var preKeyListener: ((KeyEventWrapper) -> Boolean)? = null

    // Listener called by onKeyEvent()
    @JvmField
    var keyListener: ((KeyEventWrapper) -> Boolean)? = null

    // Delegates to preKeyListener; false when none is set
    override fun onPreKeyEvent(keyEvent: KeyEvent): Boolean {
        // Read once into a local so the null check and the call see the same listener even if it
        // is reassigned.
        val callback = preKeyListener
        if (callback != null) {
            // A new wrapper is made for each event, and the listener's result is returned
            // unchanged as the consumed flag.
            return callback.invoke(KeyEventWrapper(keyEvent))
        }
        return false
    }

    // Delegates to keyListener; false when none is set
    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        val listener = keyListener
        if (listener != null) {
            return listener.invoke(KeyEventWrapper(keyEvent))
        }
        return false
    }
}
