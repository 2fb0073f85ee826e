package I4

/** kotlinx.coroutines.CoroutineScope. */
typealias x = kotlinx.coroutines.CoroutineScope
