/*
 * Holds one navigation tab's route, label and filled and outlined icons.
 */
package app.ui.actions

import androidx.compose.ui.graphics.vector.ImageVector

data class TabItem(
    val route: String,
    val label: String,
    val iconFilled: ImageVector,
    val iconOutlined: ImageVector,
)
