package a

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Statics of several Compose classes that the shrinker merged into one. */
object a_2 {
    /** Offset(x, y), packed as the compiled code passes offsets. */
    @JvmStatic
    fun g(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    /** Modifier.border(width.dp, color, shape). */
    @JvmStatic
    fun q(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier = modifier.border(width.dp, Color(color.toULong()), shape)

    /** The round icon button of the sheets (ContactScreensKt.ActionIcon) over [icon]. */
    @JvmStatic
    fun n(icon: androidx.compose.ui.graphics.vector.ImageVector, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.wallet.ui3.ActionIcon(text.TextProvider(icon), onClick, composer, changed)
}
