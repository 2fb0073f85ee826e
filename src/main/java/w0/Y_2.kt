package w0

/** androidx.compose.runtime.MutableIntState: the instances come from the runtime. */
typealias Y_2 = androidx.compose.runtime.MutableIntState
