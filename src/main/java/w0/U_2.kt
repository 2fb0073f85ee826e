package w0

/** androidx.compose.runtime.MutableState: the instances come from the runtime. */
typealias U_2<T> = androidx.compose.runtime.MutableState<T>
