package b3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.DarkThemeLocal
import theme.ErrorDark as RejectDark
import theme.ErrorLight as RejectLight

/**
 * Label of the reject button; its colour follows the dark theme.
 *
 * @param russian Whether to show Russian labels
 */
@Composable
fun RejectButton(russian: Boolean) {
    // Fills its parent so the label is centred across the whole button area.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = if (russian) "Отклонить" else "Reject",
            color = if (DarkThemeLocal.current) RejectDark else RejectLight,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
