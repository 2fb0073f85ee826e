/*
 * Groups a label with an icon and the color used to tint it.
 */
package app.wallet.ui4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class Spec(
    val label: String,
    val icon: ImageVector,
    val tint: Color,
)
