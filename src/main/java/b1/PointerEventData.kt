package b1

import android.view.MotionEvent

/** Compose's PointerEvent: its [changes], the MotionEvent it came from, and the internal event it belongs to. */
class PointerEventData(@JvmField val changes: List<DragState>, private val event: MotionEvent?, @JvmField val internalEvent: InternalEvent?) {
    fun motionEvent(): MotionEvent? = event

    /** Compose's InternalPointerEvent. */
    class InternalEvent {
        @JvmField
        var suppressMovementConsumption = false
    }
}
