package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import modifier.ModifierCompanion

/** Modifier statics of the compiled Java code. */
object WalletUiUtils {
    /** Modifier.clip(shape), started from the empty modifier. */
    @JvmStatic
    fun withShape(companion: ModifierCompanion, shape: Shape): Modifier = Modifier.clip(shape)
}
