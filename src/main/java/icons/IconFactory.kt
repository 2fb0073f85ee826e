package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon getters under the names that part of the code gives them. */
object IconFactory {
    @JvmStatic
    fun clearIcon(): ImageVector = Icons.Filled.Clear
}
