package w0

/** androidx.compose.runtime.MutableFloatState: the instances come from the runtime. */
typealias X_2 = androidx.compose.runtime.MutableFloatState
