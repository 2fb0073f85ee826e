package coroutine.context

import kotlin.coroutines.CoroutineContext

// Key that matches its base key and every key derived from it
class s_2(
    baseKey: CoroutineContext.Key<*>,
    cast: (CoroutineContext.Element) -> CoroutineContext.Element?
) : CoroutineContext.Key<CoroutineContext.Element> {
    @JvmField val a: (CoroutineContext.Element) -> CoroutineContext.Element? = cast
    /**
     * Collapses nested derived keys, so b is always the root key and never another s_2.
     */
    @JvmField val b: CoroutineContext.Key<*> = if (baseKey is s_2) baseKey.b else baseKey
}
