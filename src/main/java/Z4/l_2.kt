package Z4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Statics of several library classes that the shrinker merged into one. */
object l_2 {
    /** kotlin.ResultKt.throwOnFailure: [result] is a continuation's raw result (or a boxed Result). */
    @JvmStatic
    fun v0(result: Any?) {
        if (result is Result<*>) result.getOrThrow() else Result.success(result).getOrThrow()
    }

    /** Icons.Filled.ArrowUpward. */
    @JvmStatic
    fun f0(): ImageVector = Icons.Filled.ArrowUpward

    /** okhttp3.MediaType's parse. */
    @JvmStatic fun d0(value: String): MediaType = value.toMediaType()

    /** The drag-and-drop node's contains: whether [position] (in root coordinates) falls on the attached [node]. */
    @JvmStatic
    fun l(node: DelegatableNode, position: Offset): Boolean {
        if (!node.node.isAttached) return false
        val coordinates = node.requireLayoutCoordinates()
        if (!coordinates.isAttached) return false
        val topLeft = coordinates.positionInRoot()
        return position.x in topLeft.x..topLeft.x + coordinates.size.width &&
            position.y in topLeft.y..topLeft.y + coordinates.size.height
    }
}
