/*
 * Each getter returns one Icons.Filled vector, so callers reach these Material icons through
 * single-letter static names.
 */
package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.ui.graphics.vector.ImageVector

/** Material icon getters that the shrinker merged into one class. */
object a_2 {
    @JvmStatic fun a(): ImageVector = Icons.Filled.Clear
    @JvmStatic fun i(): ImageVector = Icons.Filled.Refresh
    @JvmStatic fun j(): ImageVector = Icons.Filled.SwapHoriz
    @JvmStatic fun k(): ImageVector = Icons.Filled.AccountBalanceWallet
}
