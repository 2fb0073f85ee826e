package K4

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

/**
 * ProducerCoroutine, the scope that channelFlow hands its block, as the decompiled collectors call
 * it: [d] is its channel, whose send they call `c`. Wraps the scope that the library hands in.
 */
class o_2(scope: ProducerScope<Any?>) : ProducerScope<Any?> by scope {
    @JvmField
    val d = Channel(scope.channel)

    class Channel(private val channel: SendChannel<Any?>) {
        suspend fun c(value: Any?) = channel.send(value)
    }
}
