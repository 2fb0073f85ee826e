package screens

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import w0.callComposable

/** Browser pieces that the decompiled restart lambdas call with their composer. */
object BrowserUi {
    /** A filter chip with [text], selected or not, tinted with [color] while selected. */
    @JvmStatic
    fun FilterChip(text: String, selected: Boolean, color: Long, onClick: () -> Any?, composer: Composer, changed: Int) =
        callComposable(composer) {
            FilterChip(
                selected, { onClick() }, { Text(text, fontSize = 12.sp) },
                colors = FilterChipDefaults.filterChipColors(selectedContainerColor = Color(color.toULong()).copy(alpha = 0.2f)),
            )
        }
}
