/*
 * Routes drag events from this Compose node to one current descendant target, kept in
 * disposableHandle. dragMoved picks that target: it calls traverseToTarget, sends enter, move and
 * exit calls when the target changes, then stores the new one. The other event methods forward to
 * the stored target, and dragExited and onDetach clear it.
 */
package app.branovo

import F0.j_2
import android.view.DragEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseDescendants
import kotlin.jvm.internal.Ref

class DragTargetNode() : Modifier.Node(), TraversableNode, h1.l_2 {

    var disposableHandle: DragTargetNode? = null

    override fun onDetach() {
        disposableHandle = null
    }

    fun handleDragStarted(event: A.l_2): Boolean {
        return disposableHandle?.handleDragStarted(event) ?: false
    }

    fun dragEntered(event: A.l_2) {
        disposableHandle?.dragEntered(event)
    }

    fun dragExited(event: A.l_2) {
        disposableHandle?.dragExited(event)
        disposableHandle = null
    }

    /**
     * Four cases: a target appears (enter, then move), the target is lost (exit the old one), the
     * target changes (enter and move on the new one, then exit the old), or the same target stays
     * (move only). With no target before or after, nothing is sent.
     */
    fun dragMoved(event: A.l_2) {
        val currentTarget = disposableHandle
        val targetThatFoundLocation = traverseToTarget(event)
        if (targetThatFoundLocation != null && currentTarget == null) {
            targetThatFoundLocation.dragEntered(event)
            targetThatFoundLocation.dragMoved(event)
        } else if (targetThatFoundLocation == null && currentTarget != null) {
            currentTarget.dragExited(event)
        } else if (targetThatFoundLocation != currentTarget) {
            targetThatFoundLocation?.dragEntered(event)
            targetThatFoundLocation?.dragMoved(event)

            currentTarget?.dragExited(event)
        } else if (targetThatFoundLocation != null) {
            targetThatFoundLocation.dragMoved(event)
        }

        disposableHandle = targetThatFoundLocation
    }


    fun dragDropped(event: A.l_2) {
        disposableHandle?.dragDropped(event)
    }


    // Keeps the current target while the pointer is still over it, otherwise searches the descendants.
    private fun traverseToTarget(event: A.l_2): DragTargetNode? {
        var dragTargetNode: DragTargetNode? = null

        val currentTarget = disposableHandle
        if (currentTarget != null) {
            // The cast assumes event.b holds an Android DragEvent; its x and y form the position
            // that is checked against the current target.
            val dragEvent = event.b as DragEvent
            val eventPosition = Offset(dragEvent.x, dragEvent.y)

            if (Z4.l_2.l(currentTarget, eventPosition)) {
                return currentTarget
            }
        }

        if (this.node.isAttached) {
            val targetThatFoundLocation = Ref.ObjectRef<TraversableNode?>()
            targetThatFoundLocation.element = null
            traverseDescendants(
                traverseKey,
                j_2(
                    targetThatFoundLocation, this, event, 2
                )
            )
            // Whatever descendant the j_2 callback left in the ref becomes the result; it is null
            // when the callback recorded nothing.
            dragTargetNode = targetThatFoundLocation.element as DragTargetNode?
        }

        return dragTargetNode
    }

    override val traverseKey: Any
        get() = DragTargetTraversalKey
}
