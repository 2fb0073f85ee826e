package V0

/** androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo. */
typealias z_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeVerticalTo
