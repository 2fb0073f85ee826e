package fields

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp

/** A text field's decoration: [hint] while [text] is empty, under the field. */
class HintDecoration(private val text: String, private val hint: String) {
    @Composable
    fun render(innerTextField: @Composable () -> Unit) = Box(contentAlignment = Alignment.CenterStart) {
        if (text.isEmpty()) Text(hint, color = theme.textTertiary(), fontSize = 15.sp)
        innerTextField()
    }
}
