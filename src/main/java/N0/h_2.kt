package N0

/** androidx.compose.ui.focus.FocusManager: the instance comes from LocalFocusManager. */
typealias h_2 = androidx.compose.ui.focus.FocusManager
