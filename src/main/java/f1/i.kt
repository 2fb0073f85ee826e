/*
 * Holds two fixed ContentScale values, one cropping and one fitting.
 */
package f1

import androidx.compose.ui.layout.ContentScale

/** androidx.compose.ui.layout.ContentScale.Companion. */
object i {
    @JvmField
    val a: ContentScale = ContentScale.Crop

    @JvmField
    val b: ContentScale = ContentScale.Fit
}
