package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight

/**
 * Material icon getters, FontWeight getters and the fields that cache built icons (b Filled.Delete,
 * g Filled.Shield, h Filled.VpnKey).
 */
object i {
    @JvmField var b: ImageVector? = null
    @JvmField var g: ImageVector? = null
    @JvmField var h: ImageVector? = null

    @JvmStatic fun h(): ImageVector = Icons.Filled.Share

    /** FontWeight.Bold. */
    @JvmStatic fun e(): FontWeight = FontWeight.Bold

    /** FontWeight.Medium. */
    @JvmStatic fun f(): FontWeight = FontWeight.Medium

    /** FontWeight.SemiBold. */
    @JvmStatic fun i(): FontWeight = FontWeight.SemiBold
}
