package P0

/** androidx.compose.ui.graphics.Brush. */
typealias F_2 = androidx.compose.ui.graphics.Brush
