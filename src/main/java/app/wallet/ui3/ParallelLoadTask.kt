package app.wallet.ui3

/** Pointer input handler that wires the drag start, stop, cancel and move callbacks for one item. */
class ParallelLoadTask(
    private val index: Int,
    private val activeIndex: w0.Y_2,
    private val offset: w0.X_2,
    private val heights: G0.y_2<Int, Float>,
    private val items: List<*>,
    private val onMove: Function1<*, *>,
) : suspend (b1.D_2) -> Unit {

    override suspend fun invoke(scope: b1.D_2) {
        val onStart = DragStartHandler(index, offset, activeIndex)
        // Stop and cancel share DragStopHandler, told apart by kind 0 and 1. Only the start
        // handler receives this item's index.
        val onEnd = DragStopHandler(0, offset, activeIndex)
        val onCancel = DragStopHandler(1, offset, activeIndex)
        val onDrag = DragMoveHandler(heights, items, onMove, offset, activeIndex)
        L2.e_2.n(scope, Z.F_2(onStart, onEnd, onCancel, onDrag, null))
    }
}
