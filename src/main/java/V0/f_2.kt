package V0

/** androidx.compose.ui.graphics.vector.ImageVector. */
typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
