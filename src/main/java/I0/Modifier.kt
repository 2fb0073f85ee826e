package I0

/** androidx.compose.ui.Modifier. */
typealias Modifier = androidx.compose.ui.Modifier
