package app.ui.actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The item selected in a sheet, cleared once the sheet has closed. */
class SelectionModel {
    val selection: MutableState<Any?> = mutableStateOf(null)
}
