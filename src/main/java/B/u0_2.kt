/*
 * Records the commands of a vector path. Each short method appends one node to the builder, and a
 * exposes the builder's node list, so the nodes appear there in call order. DigestA2.a starts a
 * path with m; line and curve segments follow, and d closes the subpath. The constructor arguments
 * are not read.
 */
package B

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

/** androidx.compose.ui.graphics.vector.PathBuilder; [a] holds its nodes. */
class u0_2(capacity: Int, unused: Boolean) {
    private val builder = PathBuilder()

    @JvmField
    val a: List<PathNode> = builder.nodes

    fun m(x: Float, y: Float) { builder.moveTo(x, y) }
    fun k(x: Float, y: Float) { builder.lineTo(x, y) }
    /**
     * The relative forms (l, j, s, g, o) take offsets from the current point, while the others
     * take absolute coordinates.
     */
    fun l(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun i(x: Float) { builder.horizontalLineTo(x) }
    fun j(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun r(y: Float) { builder.verticalLineTo(y) }
    fun s(dy: Float) { builder.verticalLineToRelative(dy) }
    fun f(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun g(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    /**
     * A reflective curve uses the mirror of the previous curve's second control point as its own
     * first control point.
     */
    fun n(x1: Float, y1: Float, x2: Float, y2: Float) { builder.reflectiveCurveTo(x1, y1, x2, y2) }
    fun o(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun d() { builder.close() }
}
