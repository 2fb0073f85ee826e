package i1

import androidx.compose.runtime.MutableFloatState

/** A float state as a decompiled collector writes it: [a] takes each collected value through `i`. */
class C0_2(@JvmField val a: Value) {
    class Value(private val state: MutableFloatState) {
        fun i(value: Float) {
            state.floatValue = value
        }
    }
}
