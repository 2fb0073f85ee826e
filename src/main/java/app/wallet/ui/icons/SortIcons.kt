/*
 * Returns fixed Material filled icons, one per function, for sorting by category, sorting by
 * activity and connected apps; none keeps state.
 */
package app.wallet.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.History
import androidx.compose.ui.graphics.vector.ImageVector

fun sortByCategoryIcon(): ImageVector = Icons.Filled.Category

fun sortByActivityIcon(): ImageVector = Icons.Filled.History

fun connectedAppsIcon(): ImageVector = Icons.Filled.Apps
