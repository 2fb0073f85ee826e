/*
 * Draws the inside of a passphrase text field: a localized placeholder under the input while it is
 * empty, then a trailing icon button that switches visibility. Both the text and the visibility
 * flag are MutableState objects owned by the caller, so the caller's field reads the same flag
 * this button writes.
 */
package app.wallet.ui4

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.MutedDark as HintColorDark
import theme.MutedLight as HintColorLight
import theme.LocalDarkTheme as LocalIsDarkTheme

@Composable
internal fun PassphraseFieldDecorator(
    view: View,
    isRu: Boolean,
    text: MutableState<String>,
    isVisible: MutableState<Boolean>,
    kind: Int,
    innerTextField: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 4.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f)) {
            if (text.value.isEmpty()) {
                // A kind of 0 gives the entry prompt, and any other value, such as 1, gives the
                // confirmation prompt; isRu picks Russian over English.
                val placeholder = if (kind == 0) {
                    if (isRu) "Введите парольную фразу" else "Enter passphrase"
                } else {
                    if (isRu) "Подтвердите парольную фразу" else "Confirm passphrase"
                }
                Text(
                    text = placeholder,
                    color = if (LocalIsDarkTheme.current) HintColorDark else HintColorLight,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // innerTextField is placed after the placeholder in the same Box, so the editable text
            // is drawn over the hint.
            innerTextField()
        }
        // Keyed only on view, this lambda is rebuilt only when the view changes. It still flips
        // the current value because it reads isVisible.value at click time.
        val onToggle = remember(view) {
            {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                isVisible.value = !isVisible.value
            }
        }
        // The icon shows what a tap will do: VisibilityOff while the text is shown, Visibility
        // while it is hidden.
        IconButton(onClick = onToggle, modifier = Modifier.size(32.dp)) {
            Icon(
                imageVector = if (isVisible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                contentDescription = null
            )
        }
    }
}
