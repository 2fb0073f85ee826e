package b1

import android.view.MotionEvent

/** Compose's PointerInteropFilter: the view's touch callback, and whether the view asked not to be intercepted. */
class TouchInteropFilter(private val onTouchEvent: (MotionEvent) -> Boolean) {
    @JvmField
    var disallowIntercept = false

    fun touchCallback(): Any = onTouchEvent
}
