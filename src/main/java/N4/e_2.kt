package N4

/** kotlinx.coroutines.CoroutineScope (the library's ContextScope). */
typealias e_2 = kotlinx.coroutines.CoroutineScope
