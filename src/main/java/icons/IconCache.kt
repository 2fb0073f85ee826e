package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The field that caches a built material icon (Filled.FilterList). */
object IconCache {
    @JvmField
    var filterList: ImageVector? = null
}
