package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon getters that the shrinker merged into one class. */
object c_2 {
    @JvmStatic fun l(): ImageVector = Icons.Filled.Key
}
