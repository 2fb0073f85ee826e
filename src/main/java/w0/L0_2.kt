package w0

/** androidx.compose.runtime.State: the instances come from the runtime. */
typealias L0_2<T> = androidx.compose.runtime.State<T>
