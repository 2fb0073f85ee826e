package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

/** A material icon getter the slot lambdas call (which icon is not recorded: the copy icon). */
object f_2 {
    @JvmStatic
    fun m(): ImageVector = Icons.Filled.ContentCopy
}
