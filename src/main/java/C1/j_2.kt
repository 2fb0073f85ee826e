package C1

/** androidx.compose.ui.unit.IntSize: the instance comes from the layout. */
typealias j_2 = androidx.compose.ui.unit.IntSize
