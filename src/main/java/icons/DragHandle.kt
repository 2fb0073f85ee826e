package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.ui.graphics.vector.ImageVector

/** The ≡ handle of a reorderable row. */
fun dragHandleIcon(): ImageVector = Icons.Filled.DragHandle
