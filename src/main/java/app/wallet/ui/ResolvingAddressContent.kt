/*
 * Shows a single-row progress state while a query is being resolved. The row holds a small spinner
 * in the accent color, a localized "Resolving <query>…" label and a close button that calls
 * onCancelClick. It holds no state of its own, so the caller decides when the row appears and what
 * cancelling does. The label's colour follows LocalDarkTheme.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BodyFontFamily
import theme.LocalDarkTheme
import theme.TextSecondaryDark as SecondaryTextDark
import theme.TextSecondaryLight as SecondaryTextLight

@Composable
fun ResolvingAddressContent(
    accentColor: Color,
    isRussian: Boolean,
    query: String,
    onCancelClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 16dp spinner with a 1.5dp stroke stays small next to the 12sp label.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = accentColor,
            strokeWidth = 1.5.dp,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the label all the width left after the spinner, the spacer and the 32dp
        // button, which keeps the button at the end. For example, isRussian false and query
        // "alice.ton" produce "Resolving alice.ton…".
        Text(
            text = (if (isRussian) "Поиск " else "Resolving ") + query + "…",
            modifier = Modifier.weight(1f),
            color = if (LocalDarkTheme.current) SecondaryTextDark else SecondaryTextLight,
            style = TextStyle(
                fontSize = 12.sp,
                fontFamily = BodyFontFamily,
            ),
        )
        IconButton(
            onClick = onCancelClick,
            modifier = Modifier.size(32.dp),
        ) {
            // With contentDescription null, accessibility services get no label for the cancel
            // icon.
            Icon(Icons.Default.Close, contentDescription = null)
        }
    }
}
