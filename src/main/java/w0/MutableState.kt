package w0

/** androidx.compose.runtime.MutableState: the instances come from the runtime. */
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
