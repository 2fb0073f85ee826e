package lambdas

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * The avatar preview's draw block (kind 6): [bitmap] cut to the square as app.wallet.ui3.ThumbnailSaver
 * renders it (cover the square, times the zoom, centred, moved by the pan), so the preview shows what Save writes.
 */
class BitmapStateCallback(
    private val bitmap: Bitmap,
    private val zoom: w0.X_2,
    private val offset: w0.U_2<Any?>,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val draw = scope as DrawScope
        val side = draw.size.width
        val fit = maxOf(side / bitmap.width, side / bitmap.height) * zoom.floatValue
        val width = bitmap.width * fit
        val height = bitmap.height * fit
        val pan = (offset.value as O0.c_2).a_3
        draw.drawImage(
            bitmap.asImageBitmap(),
            dstOffset = IntOffset(((side - width) / 2f + O0.c_2.e(pan)).roundToInt(), ((draw.size.height - height) / 2f + O0.c_2.f(pan)).roundToInt()),
            dstSize = IntSize(width.roundToInt(), height.roundToInt()),
        )
        return Unit
    }
}
