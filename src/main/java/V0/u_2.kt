package V0

/** androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo. */
typealias u_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo
