package common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import theme.AppFonts
import theme.textSecondary
import w0.callComposable

/** State helpers that the Java handlers call. */
object ComposeHelpers {
    @JvmStatic
    fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /** A small caption in the secondary text colour. */
    @JvmStatic
    fun Caption(text: String, composer: Composer, changed: Int) = callComposable(composer) {
        Text(text, style = TextStyle(color = textSecondary(), fontSize = 12.sp, fontFamily = AppFonts.primary))
    }
}
