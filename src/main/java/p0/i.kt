package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.ui.graphics.vector.ImageVector

/** A material icon getter the slot lambdas call (which icon is not recorded: the open-in-new icon). */
object i {
    @JvmStatic
    fun h(): ImageVector = Icons.AutoMirrored.Filled.OpenInNew
}
