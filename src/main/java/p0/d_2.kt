package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon getters and the fields that cache built icons (c Filled.Error, h TrendingUp). */
object d_2 {
    @JvmField var c: ImageVector? = null
    @JvmField var h: ImageVector? = null

    @JvmStatic fun k(): ImageVector = Icons.Filled.Contacts
    @JvmStatic fun n(): ImageVector = Icons.Filled.Link
    @JvmStatic fun q(): ImageVector = Icons.Filled.QrCodeScanner
}
