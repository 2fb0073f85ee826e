package coroutine.context

import kotlin.coroutines.CoroutineContext

// Adds each folded element to the accumulated context
val Fold: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { acc, element ->
    acc.plus(element)
}

// Keeps the accumulated flag unchanged for every element
val FoldFlag: (Boolean, CoroutineContext.Element) -> Boolean = { result, _ -> result }
