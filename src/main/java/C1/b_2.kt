package C1

/** androidx.compose.ui.unit.Density: the instance comes from LocalDensity. */
typealias b_2 = androidx.compose.ui.unit.Density
