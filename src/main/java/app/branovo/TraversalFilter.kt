package app.branovo

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Ref

/**
 * Two behaviours chosen by constructor: variant 0 skips detached subtrees and offers the drag's
 * start event to each attached node, recording in hasTarget whether any accepted it; variant 1
 * stops the whole walk at the first node whose r is true.
 */
class TraversalFilter : (Any?) -> TraverseDescendantsAction {

    val variant: Int
    val hasTarget: Ref.BooleanRef
    val event: A.l_2?

    constructor(event: A.l_2, targetThatFoundLocation: DragTargetNode, hasTarget: Ref.BooleanRef) {
        variant = 0
        this.hasTarget = hasTarget
        this.event = event
    }

    constructor(hasTarget: Ref.BooleanRef) {
        variant = 1
        this.hasTarget = hasTarget
        this.event = null
    }

    override operator fun invoke(node: Any?): TraverseDescendantsAction {
        return when (variant) {
            0 -> if (!(node as DragTargetNode).isAttached) {
                TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            } else {
                hasTarget.element = hasTarget.element or node.handleDragStarted(event!!)
                TraverseDescendantsAction.ContinueTraversal
            }
            else -> if ((node as b1.l_2).r) {
                // Finding such a node clears the flag before cancelling, so the caller sees false.
                hasTarget.element = false
                TraverseDescendantsAction.CancelTraversal
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
    }
}
