package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fingerprint
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon getters (androidx.compose.material.icons). */
object b_2 {
    /** Icons.Rounded.Fingerprint */
    @JvmStatic
    fun h(): ImageVector = Icons.Rounded.Fingerprint
}
