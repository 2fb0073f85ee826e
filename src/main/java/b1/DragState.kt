/*
 * Wraps a Compose PointerInputChange so callers can check or set its consumed flag.
 */
package b1

import androidx.compose.ui.input.pointer.PointerInputChange

/** Compose's PointerInputChange. */
class DragState(@JvmField val change: PointerInputChange) {
    fun isConsumed(): Boolean = change.isConsumed

    fun consume() = change.consume()
}
