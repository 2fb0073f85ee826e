package Z

import kotlin.coroutines.Continuation

/** The callbacks of a drag gesture (start, end, cancel, drag), as L2.e_2.n detects it. */
class F_2(
    @JvmField val onDragStart: Function1<*, *>,
    @JvmField val onDragEnd: Function0<*>,
    @JvmField val onDragCancel: Function0<*>,
    @JvmField val onDrag: Function2<*, *, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
)
