package app.ui.actions

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** A cancelled drag (kind 8): no row is held and the offset is back at zero. */
class StateActions<T>(val kind: Int, private val selected: MutableState<T?>, private val offset: MutableFloatState) : () -> Unit {
    override fun invoke() {
        selected.value = null
        offset.floatValue = 0f
    }
}
