package app.datastore

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Action shared by several call sites; [kind] selects what is done with [receiver]:
 * 0 cancels a job, 1 raises a boolean flag, any other value calls into the captured sheet state.
 */
class StoreLauncher(private val kind: Int, private val receiver: Any) {

    /**
     * Both arguments are ignored. A [receiver] of the wrong type for [kind] throws
     * ClassCastException.
     */
    suspend fun invoke(flow: Any?, value: Any?) {
        when (kind) {
            0 -> (receiver as Job).cancel(null)
            1 -> (receiver as Ref.BooleanRef).element = true
            else -> (receiver as s0.l1_2).l.a()
        }
    }
}
