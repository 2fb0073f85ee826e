/*
 * Display data for one dApp connection row, with its gradient colours.
 */
package browser

import androidx.compose.ui.graphics.Color

data class DAppSession(
    val id: String,
    val name: String,
    val chainName: String,
    val time: String,
    val letter: String,
    val gradientA: Color,
    val gradientB: Color,
)
