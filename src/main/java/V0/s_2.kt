package V0

/** androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo. */
typealias s_2 = androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo
