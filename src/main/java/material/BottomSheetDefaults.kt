package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** material3 BottomSheetDefaults as s0.c_2, under the member name that part of the code gives it. */
class BottomSheetDefaults private constructor() {
    fun DragHandle(modifier: Modifier?, width: Float, height: Float, shape: Shape?, color: Long, composer: Composer, changed: Int, mask: Int) =
        s0.c_2.a.a(modifier, width, height, shape, color, composer, changed, mask)

    companion object {
        @JvmField
        val INSTANCE = BottomSheetDefaults()
    }
}
