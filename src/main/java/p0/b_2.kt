package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon getters and the fields that cache built icons (b Filled.Code, g Filled.Remove). */
object b_2 {
    @JvmField var b: ImageVector? = null
    @JvmField var g: ImageVector? = null

    @JvmStatic fun h(): ImageVector = Icons.Filled.Fingerprint
    @JvmStatic fun l(): ImageVector = Icons.Filled.Notifications
}
