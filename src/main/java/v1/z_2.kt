/*
 * Four FontWeight constants as static fields that Java reads directly; g backs
 * typography.ContentStyle.EMPHASIZED.
 */
package v1

import androidx.compose.ui.text.font.FontWeight

/** androidx.compose.ui.text.font.FontWeight.Companion. */
object z_2 {
    @JvmField
    val f: FontWeight = FontWeight.Medium

    @JvmField
    val g: FontWeight = FontWeight.SemiBold

    @JvmField
    val h: FontWeight = FontWeight.Bold

    @JvmField
    val j: FontWeight = FontWeight.ExtraBold
}
