package composables

import androidx.compose.runtime.MutableFloatState

/** Small state helpers that the Java recompose wrappers call. */
object WalletComposables {
    @JvmStatic
    fun resetFloat(state: MutableFloatState, value: Float) {
        state.floatValue = value
    }
}
