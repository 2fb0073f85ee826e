package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon getters and the field that caches a built icon (h Filled.Tune). */
object e_2 {
    @JvmField var h: ImageVector? = null

    @JvmStatic fun h(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    @JvmStatic fun j(): ImageVector = Icons.Filled.Apps
    @JvmStatic fun l(): ImageVector = Icons.Filled.LinkOff
}
