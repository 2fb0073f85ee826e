package O0

/** androidx.compose.ui.geometry.Rect. */
typealias d_2 = androidx.compose.ui.geometry.Rect
