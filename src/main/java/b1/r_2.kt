package b1

import androidx.compose.ui.input.pointer.PointerInputChange

/** Compose's PointerInputChange as the compiled code calls it: a() consumes it. */
class r_2(@JvmField val change: PointerInputChange) {
    fun a() = change.consume()
}
