package input

import android.view.KeyEvent

/**
 * Wrapper for a platform KeyEvent used by key event handling.
 * Passed to the onPreKeyEvent/onKeyEvent listeners.
 */
class KeyEventWrapper(
    @JvmField val nativeKeyEvent: KeyEvent
) {
    /**
     * Equality and hash both follow the wrapped KeyEvent, so two wrappers of one event compare
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is KeyEventWrapper && nativeKeyEvent == other.nativeKeyEvent

    override fun hashCode(): Int = nativeKeyEvent.hashCode()

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
