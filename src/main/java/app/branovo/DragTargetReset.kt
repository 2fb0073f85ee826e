/*
 * Descendant-traversal callback whose behaviour is fixed by variant. Variant 0 skips detached
 * DragTargetNode subtrees and, for each attached node, clears disposableHandle and continues. Any
 * other variant formats an x as its a() in quotes, followed by a as a Float.
 */
package app.branovo

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import v1.x

class DragTargetReset(
    resultHolder: Any?,
    val variant: Int
) : (Any?) -> Any {

    override operator fun invoke(node: Any?): Any {
        when (variant) {
            0 -> {
                val target = node as DragTargetNode
                return if (!target.node.isAttached) {
                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                } else {
                    target.disposableHandle = null
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
            else -> {
                val setting = node as x
                return "'" + setting.a() + "' " + setting.a.toFloat()
            }
        }
    }
}
