package C1

/** androidx.compose.ui.unit.Dp: the code boxes and reads it. */
typealias e_2 = androidx.compose.ui.unit.Dp
