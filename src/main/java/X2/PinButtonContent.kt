/*
 * Draws the inside of one of two PIN-screen buttons within a Row. Kind 0 shows an icon, an 8 dp
 * gap and a "Use …" label whose name comes from o0.w(context); any other kind shows a "Not now"
 * label. The alternate flag picks the Russian-language strings. The source value is cast according
 * to kind, so a caller must pair kind 0 with a Context and any other kind with ThemeColors.
 */
package X2

import theme.BrowserUi
import app.onboarding.ThemeColors
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.crypto.tink.shaded.protobuf.o0

class PinButtonContent(
    private val kind: Int,
    private val source: Any,
    private val alternate: Boolean,
) {
    @Composable
    fun RowScope.Content() {
        when (kind) {
            0 -> {
                Icon(
                    imageVector = p0.b_2.h(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = BrowserUi.getIconColor(),
                )
                Spacer(Modifier.width(8.dp))
                // If kind is 0 and source is not a Context, this cast throws ClassCastException.
                val context = source as Context
                Text(
                    text = if (alternate) "Использовать ${o0.w(context)}" else "Use ${o0.w(context)}",
                    color = BrowserUi.getIconColor(),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            else -> {
                // The label's color comes from secondaryColor, read from source cast to
                // ThemeColors.
                Text(
                    text = if (alternate) "Не сейчас" else "Not now",
                    color = (source as ThemeColors).secondaryColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
