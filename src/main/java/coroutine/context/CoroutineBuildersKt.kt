package coroutine.context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines.BuildersKt: launch with the default mask (see I4.A_2.t). */
object CoroutineBuildersKt {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        I4.A_2.t(scope, context, start, block, mask)
}
