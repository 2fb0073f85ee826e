package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.ui.graphics.vector.ImageVector

/** The chevron of a closed section (StatusComposable draws it while its flag is clear). */
object CursorUtil {
    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.ExpandMore
}
