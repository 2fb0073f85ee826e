package V0

/** androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo. */
typealias t_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeHorizontalTo
