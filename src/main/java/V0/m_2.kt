package V0

/** androidx.compose.ui.graphics.vector.PathNode.LineTo. */
typealias m_2 = androidx.compose.ui.graphics.vector.PathNode.LineTo
