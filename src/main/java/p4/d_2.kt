package p4

/** kotlin.coroutines.Continuation: every instance comes from the coroutine library. */
typealias d_2 = kotlin.coroutines.Continuation<Any?>
