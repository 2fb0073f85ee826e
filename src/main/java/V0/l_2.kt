package V0

/** androidx.compose.ui.graphics.vector.PathNode.HorizontalTo. */
typealias l_2 = androidx.compose.ui.graphics.vector.PathNode.HorizontalTo
