package N0

import androidx.compose.ui.focus.FocusManager

/** androidx.compose.ui.focus.FocusManager: wraps the instance that LocalFocusManager hands in. */
class h_2(@JvmField val manager: FocusManager) : FocusManager by manager
