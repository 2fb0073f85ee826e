package V0

/** androidx.compose.ui.graphics.vector.PathNode.VerticalTo. */
typealias A_2 = androidx.compose.ui.graphics.vector.PathNode.VerticalTo
