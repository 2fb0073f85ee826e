/*
 * Draws the placeholder and the inner field for several text inputs, with a layout chosen by kind
 * and Russian or English placeholder text chosen by the ru flag. Its invoke has the shape of a
 * BasicTextField decoration box: the caller passes in the inner field, and the placeholder shows
 * only while the shared text state is empty. The placeholder color follows LocalDarkTheme, using
 * the muted dark or muted light color.
 */
package browser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BodyFontFamily as AppFont
import theme.LocalDarkTheme
import theme.MutedDark as PlaceholderDark
import theme.MutedLight as PlaceholderLight

class BrowserInputField(private val ru: Boolean, private val text: MutableState<String>, private val kind: Int) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Kind 0 is the address bar, 1 the wallet name, 2 the watch account, and any other value
        // the paste address field.
        when (this.kind) {
            0 -> {
                // Kind 0 adds no Box, so the placeholder and the field are laid out by whatever
                // contains this decoration.
                if (this.text.value.isEmpty()) {
                    Text((if (this.ru) "Адрес или поиск" else "Address or search"), style = TextStyle(color = if (LocalDarkTheme.current) PlaceholderDark else PlaceholderLight, fontSize = 13.sp, fontFamily = AppFont))
                }
                innerTextField()
            }
            2 -> {
                // Box stacks its children, so the inner field is drawn after the placeholder and
                // sits on top of it at the same corner.
                Box(Modifier.padding(14.dp), Alignment.TopStart) {
                    if (text.value.isEmpty()) {
                        Text((if (ru) "Аккаунт для просмотра" else "Watch Account"), color = if (LocalDarkTheme.current) PlaceholderDark else PlaceholderLight, fontSize = 15.sp)
                    }
                    innerTextField()
                }
            }
            1 -> {
                Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 12.dp), Alignment.TopStart) {
                    if (text.value.isEmpty()) {
                        Text((if (ru) "Имя кошелька (необязательно)" else "Wallet Name (optional)"), color = if (LocalDarkTheme.current) PlaceholderDark else PlaceholderLight, style = MaterialTheme.typography.bodyLarge)
                    }
                    innerTextField()
                }
            }
            else -> {
                Box(Modifier.padding(vertical = 10.dp), Alignment.TopStart) {
                    if (text.value.isEmpty()) {
                        Text((if (ru) "Вставьте адрес" else "Paste address"), color = if (LocalDarkTheme.current) PlaceholderDark else PlaceholderLight, fontSize = 14.sp, fontFamily = AppFont)
                    }
                    innerTextField()
                }
            }
        }
    }
}
