package A4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

/** A material icon getter (Icons.Filled.Add). */
object a_2 {
    @JvmStatic
    fun q(): ImageVector = Icons.Filled.Add
}
