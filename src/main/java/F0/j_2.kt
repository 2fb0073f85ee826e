package F0

import android.view.DragEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import app.branovo.DragTargetNode
import kotlin.jvm.internal.Ref

/**
 * The drag-and-drop node's traversal lambdas, merged: [kind] 2 looks for the descendant target
 * under the event's position, keeps it in [found] and stops the walk there.
 */
class j_2(
    private val found: Ref.ObjectRef<TraversableNode?>,
    owner: Any,
    private val event: A.l_2,
    kind: Int,
) : (TraversableNode) -> TraverseDescendantsAction {

    override fun invoke(child: TraversableNode): TraverseDescendantsAction {
        val dragEvent = event.b as DragEvent
        if (child is DragTargetNode && Z4.l_2.l(child, Offset(dragEvent.x, dragEvent.y))) {
            found.element = child
            return TraverseDescendantsAction.CancelTraversal
        }
        return TraverseDescendantsAction.ContinueTraversal
    }
}
