package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.ui.graphics.vector.ImageVector

/** The chevron of an open section (StatusComposable draws it while its flag is set). */
object DbUtil {
    @JvmStatic
    fun icon(): ImageVector = Icons.Filled.ExpandLess
}
