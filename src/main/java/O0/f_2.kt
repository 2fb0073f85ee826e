package O0

import androidx.compose.ui.geometry.Size

/** androidx.compose.ui.geometry.Size's value-class statics. */
object f_2 {
    /** height. */
    @JvmStatic fun b(size: Size): Float = size.height

    /** width. */
    @JvmStatic fun d(size: Size): Float = size.width

    /** minDimension. */
    @JvmStatic fun c(size: Size): Float = size.minDimension
}
