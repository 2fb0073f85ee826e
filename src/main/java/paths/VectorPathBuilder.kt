/*
 * Wraps a Compose PathBuilder and forwards each move, line and close command to it unchanged, so a
 * vector path can be built step by step. The resulting PathNode list is exposed through nodes,
 * which is taken from the same builder.
 */
package paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** androidx.compose.ui.graphics.vector.PathBuilder as B.u0_2, under the real member names; [nodes] holds its nodes. */
class VectorPathBuilder(capacity: Int, unused: Boolean) {
    private val builder = PathBuilder()

    @JvmField
    val nodes: List<PathNode> = builder.nodes

    fun moveTo(x: Float, y: Float) { builder.moveTo(x, y) }
    fun lineTo(x: Float, y: Float) { builder.lineTo(x, y) }
    fun horizontalLineToRelative(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun verticalLineToRelative(dy: Float) { builder.verticalLineToRelative(dy) }
    fun close() { builder.close() }
}
