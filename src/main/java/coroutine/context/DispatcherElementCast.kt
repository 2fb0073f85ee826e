package coroutine.context

import kotlin.coroutines.CoroutineContext

// Returns the element as a t_2 dispatcher, or null when it is not one
val DispatcherElementCast: (CoroutineContext.Element?) -> t_2? = {
        element -> element as? t_2
}
