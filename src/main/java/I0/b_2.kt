/*
 * Shared alignment constants under short field names: three alignments on both axes for boxes, one
 * vertical pair for rows and one horizontal pair for columns.
 */
package I0

import androidx.compose.ui.Alignment

/** Alignment.Companion. */
object b_2 {
    @JvmField
    val a: Alignment = Alignment.TopStart

    @JvmField
    val e: Alignment = Alignment.Center

    @JvmField
    val j: Alignment = Alignment.BottomEnd

    /**
     * The Vertical and Horizontal fields align along one axis only, as Row and Column take them.
     */
    @JvmField
    val k: Alignment.Vertical = Alignment.Top

    @JvmField
    val l: Alignment.Vertical = Alignment.CenterVertically

    @JvmField
    val n: Alignment.Horizontal = Alignment.Start

    @JvmField
    val p: Alignment.Horizontal = Alignment.CenterHorizontally
}
