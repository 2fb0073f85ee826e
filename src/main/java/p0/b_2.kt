package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon getters and the fields that cache built icons (b Filled.Code, g Filled.Remove). */
object b_2 {
    @JvmField var b: ImageVector? = null
    @JvmField var g: ImageVector? = null

    /** Icons.Rounded.Fingerprint */
    @JvmStatic fun h(): ImageVector = Icons.Rounded.Fingerprint
    @JvmStatic fun l(): ImageVector = Icons.Filled.Notifications
}
