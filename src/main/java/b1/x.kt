package b1

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

/** SuspendingPointerInputFilterKt as the compiled code calls it. */
object x {
    /** Modifier.pointerInput(key, block): [block] is a suspend (PointerInputScope) function object. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, key: Any?, block: Function2<Any?, Any?, Any?>): Modifier =
        modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
}
