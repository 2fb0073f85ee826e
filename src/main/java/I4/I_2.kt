package I4

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines.Dispatchers. */
object I_2 {
    /** Dispatchers.IO. */
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
