package common

import androidx.compose.runtime.MutableState

/** State helpers that the Java handlers call. */
object ComposeHelpers {
    @JvmStatic
    fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
