package V0

/** androidx.compose.ui.graphics.vector.PathNode.MoveTo. */
typealias n_2 = androidx.compose.ui.graphics.vector.PathNode.MoveTo
