package V0

import androidx.compose.ui.graphics.vector.PathNode

/** androidx.compose.ui.graphics.vector.PathNode's companion: [c] is Close. */
object j_2 {
    @JvmField
    val c: PathNode = PathNode.Close
}
