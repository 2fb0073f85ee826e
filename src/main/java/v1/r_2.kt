package v1

/** androidx.compose.ui.text.font.FontFamily. */
typealias r_2 = androidx.compose.ui.text.font.FontFamily
